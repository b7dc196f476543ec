// Stand-in: firebase_core's FlutterFirebasePluginRegistry: the registered Firebase plugins by channel
// name; the constants of each for an app, gathered on the plugins' thread pool.
package io.flutter.plugins.firebase.core

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import core.AppHandle

object FlutterFirebasePluginRegistry {
    val plugins = LinkedHashMap<String, FlutterFirebasePlugin>()

    @JvmStatic
    fun getPluginConstantsForFirebaseApp(app: AppHandle): Task<Map<String, Any?>> {
        val source = TaskCompletionSource<Map<String, Any?>>()
        FlutterFirebasePlugin.cachedThreadPool.execute {
            try {
                val constants = LinkedHashMap<String, Any?>()
                for ((channel, plugin) in synchronized(plugins) { plugins.toMap() }) {
                    constants[channel] = Tasks.await(plugin.getPluginConstantsForFirebaseApp(app))
                }
                source.setResult(constants)
            } catch (e: Exception) {
                source.setException(e)
            }
        }
        return source.task
    }
}
