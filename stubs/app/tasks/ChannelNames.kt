// Stand-in: Flutter's MethodChannel.invokeMethod under the name (send) DispatchingRunnable calls.
package app.tasks

import io.flutter.plugin.common.MethodChannel

fun MethodChannel.send(method: String?, arguments: Any?, callback: MethodChannel.Result?) = invokeMethod(method!!, arguments, callback)
