// Stand-in: Firebase's FirebaseOptions.
package firestore.model

/**
 * Unlike the public FirebaseOptions, this takes a null or blank application id without complaint.
 */
class FirebaseOptions(
    val applicationId: String?,
    val apiKey: String?,
    val databaseUrl: String?,
    val gaTrackingId: String?,
    val gcmSenderId: String?,
    val storageBucket: String?,
    val projectId: String?,
)
