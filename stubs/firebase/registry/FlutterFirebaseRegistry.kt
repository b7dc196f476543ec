// Stand-in: firebase_core's FlutterFirebaseCorePlugin: the application context it initialises apps
// with, the auth domain given for each app name, and the FlutterFire plugins registered by channel
// name (registry).
package firebase.registry

import android.content.Context

class FlutterFirebaseRegistry(val context: Context) {
    companion object {
        @JvmField
        val appIds = HashMap<String?, String?>()

        @JvmField
        val registry = HashMap<String, Any>()
    }
}
