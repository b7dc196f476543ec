// Stand-in: firebase_core's pigeon PigeonFirebaseOptions: the options Dart gives for an app.
package firebase.registry

class FirebaseAppInfo(
    var apiKey: String? = null,
    var appId: String? = null,
    var messagingSenderId: String? = null,
    var projectId: String? = null,
    var authDomain: String? = null,
    var databaseURL: String? = null,
    var storageBucket: String? = null,
    var trackingId: String? = null,
)
