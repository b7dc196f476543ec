// Stand-in for the Flutter engine (io.flutter.embedding.engine.FlutterEngine), which is not served
// as a jar and runs no Dart here: it holds the Dart executor (the messenger), the renderer, the
// platform views and the plugins, and opens the system channels the Android side answers.
package io.flutter.embedding.engine

import android.content.Context
import app.flutter.FlutterPlugin
import app.flutter.PluginBindings
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.renderer.m_2
import io.flutter.plugin.platform.p_2

open class FlutterEngine(context: Context) {
    val dartExecutor = DartExecutor()
    val renderer = m_2()
    val platformViewsController = p_2(context, dartExecutor)
    private val navigationChannel = app.main.PluginHandler(dartExecutor, 0)
    private val systemChannel = app.main.PluginHandler(dartExecutor, 15)
    private val binding = PluginBindings(
        context, this as app.bridge2.BridgeChannel, dartExecutor, renderer, platformViewsController, navigationChannel
    )
    val plugins = Plugins()

    inner class Plugins {
        private val attached = LinkedHashMap<Class<*>, FlutterPlugin>()

        fun add(plugin: FlutterPlugin) {
            if (attached.containsKey(plugin.javaClass)) return
            attached[plugin.javaClass] = plugin
            plugin.onAttachedToEngine(binding)
        }

        fun has(pluginClass: Class<out FlutterPlugin>) = attached.containsKey(pluginClass)

        fun get(pluginClass: Class<out FlutterPlugin>) = attached[pluginClass]

        fun removeAll() {
            attached.values.forEach { it.onDetachedFromEngine(binding) }
            attached.clear()
        }
    }

    fun destroy() {
        plugins.removeAll()
        platformViewsController.disposeAll()
    }
}
