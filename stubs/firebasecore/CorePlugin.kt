// Stand-in: firebase_core's FlutterFirebaseCorePlugin, for its options message (the options as
// pigeon's PigeonFirebaseOptions fields).
package firebasecore

import firestore.model.FirebaseOptions

object CorePlugin {
    @JvmStatic
    fun toOptionsMessage(options: FirebaseOptions): Map<String, Any?> = mapOf(
        "apiKey" to options.apiKey,
        "appId" to options.applicationId,
        "messagingSenderId" to options.gcmSenderId,
        "projectId" to options.projectId,
        "databaseURL" to options.databaseUrl,
        "storageBucket" to options.storageBucket,
        "trackingId" to options.gaTrackingId,
    )
}
