package com.elribex.flutter_sdk

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.flutter.FlutterPlugin
import app.flutter.PluginBindings
import bridge.FlutterStreamHandler
import com.google.gson.Gson
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The SDK plugin: the method channel [CHANNEL] dispatches each call by method name to the route
 * tables (each handler a suspend function reference taking the JSON string of the arguments) and
 * answers its result; a route whose result is a flow is listened to on the event channel
 * `CHANNEL/<method>`, whose "listen" arguments are the route's arguments.
 */
class FlutterSdkPlugin(private val routes: Map<String, Any> = tablesInBuild()) : FlutterPlugin {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val main = Handler(Looper.getMainLooper())
    private val channels = ArrayList<Any>()

    override fun onAttachedToEngine(flutterPluginBinding: PluginBindings) {
        val messenger = flutterPluginBinding.messenger
        channels.add(MethodChannel(messenger, CHANNEL).also { it.setMethodCallHandler(::onMethodCall) })
        for (method in routes.keys) {
            channels.add(EventChannel(messenger, "$CHANNEL/$method").also { it.setStreamHandler(FlutterStreamHandler(scope, routes.getValue(method))) })
        }
    }

    override fun onDetachedFromEngine(binding: PluginBindings) {
        for (channel in channels) {
            (channel as? MethodChannel)?.setMethodCallHandler(null)
            (channel as? EventChannel)?.setStreamHandler(null)
        }
        channels.clear()
        scope.cancel()
    }

    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val handler = routes[call.method] ?: return result.error("unknown_method", "No route for ${call.method}", null)
        scope.launch {
            val answer = runCatching { run(handler, call.arguments) }
            main.post {
                answer.fold(
                    { value ->
                        if (value is Flow<*>) result.error("stream", "Listen on $CHANNEL/${call.method}", null)
                        else result.success(encode(value))
                    },
                    { result.error(it.javaClass.simpleName, it.message, null) },
                )
            }
        }
    }

    companion object {
        const val CHANNEL = "com.elribex.flutter_sdk"

        /** Where the route tables stand: class and static field (a companion's or object's backing field). */
        val TABLES = listOf(
            "app.analysis.SdkBridge" to "sdkRoutes",
            "app.analysis.DeviceRoutes" to "deviceRoutes",
            "app.analysis.AnalysisRoutes" to "analysisRoutes",
            "app.analysis.ScanRoutes" to "scanRoutes",
            "app.analysis.UserBridge" to "functions",
            "app.analysis.DeviceBridge" to "functionTable",
            "app.analysis.AnalysisCommands" to "commands",
        )

        private val gson = Gson()

        /** The routes of every table that is in the build, by method name. */
        fun tablesInBuild(): Map<String, Any> {
            val routes = LinkedHashMap<String, Any>()
            for ((owner, field) in TABLES) {
                val table = try {
                    Class.forName(owner).getDeclaredField(field).apply { isAccessible = true }.get(null)
                } catch (e: ClassNotFoundException) {
                    continue
                }
                (table as Map<*, *>).forEach { (name, handler) -> routes[name as String] = handler!! }
            }
            Log.i("FlutterSdkPlugin", "routes: ${routes.keys}")
            return routes
        }

        /** Calls a route: a suspend function reference is a Function2 of the JSON string and the continuation. */
        @Suppress("UNCHECKED_CAST")
        suspend fun run(handler: Any, arguments: Any?): Any? {
            val json = when (arguments) {
                null, is String -> arguments
                else -> gson.toJson(arguments)
            }
            return suspendCoroutineUninterceptedOrReturn { continuation ->
                (handler as Function2<Any?, Any?, Any?>).invoke(json, continuation)
            }
        }

        /**
         * What Dart can read: null, strings, numbers and booleans as they are, maps and lists with
         * their values so encoded, anything else (the models) as Gson's JSON.
         */
        fun encode(value: Any?): Any? = when (value) {
            null, Unit -> null
            is String, is Boolean, is Int, is Long, is Double -> value
            is Number -> value.toDouble()
            is Map<*, *> -> value.entries.associate { (k, v) -> k.toString() to encode(v) }
            is List<*> -> value.map(::encode)
            else -> gson.toJson(value)
        }
    }
}
