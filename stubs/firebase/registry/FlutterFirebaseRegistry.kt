// Stand-in: firebase_core's FlutterFirebaseCorePlugin: the application context it initialises apps
// with, and the auth domain given for each app name.
package firebase.registry

import android.content.Context

class FlutterFirebaseRegistry(val context: Context) {
    companion object {
        @JvmField
        val appIds = HashMap<String?, String?>()
    }
}
