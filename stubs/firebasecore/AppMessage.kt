// Stand-in: firebase_core's pigeon PigeonInitializeResponse: an app's name, options, data collection
// setting and the constants of the Firebase plugins for it.
package firebasecore

class AppMessage {
    var name: String? = null
    var options: Map<String, Any?>? = null
    var automaticDataCollectionEnabled: Boolean? = null
    var pluginConstants: Map<String, Any?>? = null
}
