// Stand-in for the Flutter engine's platform views: the factory and view types and the registry
// (p_2, its R8 name) that answers Dart's "flutter/platform_views" calls: "create" builds a view
// with its factory and decoded creation params, "dispose" disposes it. There is no GPU thread here:
// a view that renders itself with GL is given its surface as soon as it is created.
package io.flutter.plugin.platform

import android.content.Context
import android.opengl.GLSurfaceView
import android.view.View
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.MethodChannel
import java.nio.ByteBuffer

/** A view that Flutter embeds: getView() is shown; a() disposes it. */
interface g_2 {
    fun getView(): View?

    fun a()
}

abstract class PlatformViewFactory(private val createArgsCodec: MessageCodec<Any>?) {
    fun getCreateArgsCodec() = createArgsCodec

    abstract fun create(context: Context?, viewId: Int, args: Any?): g_2
}

class p_2(private val context: Context, messenger: BinaryMessenger) {
    private val factories = HashMap<String, PlatformViewFactory>()
    private val views = HashMap<Int, g_2>()

    init {
        MethodChannel(messenger, "flutter/platform_views").setMethodCallHandler { call, result ->
            when (call.method) {
                "create" -> {
                    val id = call.argument<Int>("id")!!
                    val type = call.argument<String>("viewType")
                    val factory = factories[type]
                    when {
                        factory == null -> result.error("error", "Unknown view type: $type", null)
                        views.containsKey(id) -> result.error("error", "View id $id is in use", null)
                        else -> {
                            var params = call.argument<Any>("params")
                            if (params is ByteArray) {
                                params = factory.getCreateArgsCodec()?.decodeMessage(ByteBuffer.wrap(params))
                            }
                            val view = factory.create(context, id, params)
                            views[id] = view
                            (view as? GLSurfaceView.Renderer)?.onSurfaceCreated(null, null)
                            result.success(id)
                        }
                    }
                }
                "dispose" -> {
                    val view = views.remove(call.argument<Int>("id"))
                    if (view == null) result.error("error", "No view with id ${call.argument<Int>("id")}", null)
                    else {
                        view.a()
                        result.success(null)
                    }
                }
                else -> result.notImplemented()
            }
        }
    }

    fun registerViewFactory(viewType: String, factory: PlatformViewFactory): Boolean {
        if (factories.containsKey(viewType)) return false
        factories[viewType] = factory
        return true
    }

    fun getView(id: Int): g_2? = views[id]

    fun disposeAll() {
        views.values.forEach { it.a() }
        views.clear()
    }
}
