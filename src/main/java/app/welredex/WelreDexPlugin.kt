/*
 * Flutter plugin entry point: on attach it registers a WelreDexViewFactory, built with the
 * engine's messenger, for platform views of type transparent_video_view. Detaching does nothing,
 * and any method call sent to the plugin itself is answered as not implemented.
 */
package app.welredex

import app.methodchannel.DeviceEventSink
import app.methodchannel.MethodCallHandler
import app.methodchannel.MethodResult
import app.flutter.FlutterPlugin
import app.flutter.PluginBindings
import io.flutter.plugin.common.MethodChannel
import app.viewfactory.WelreDexViewFactory

class WelreDexPlugin : FlutterPlugin, MethodCallHandler {
    override fun onAttachedToEngine(flutterPluginBinding: PluginBindings) {
        val messenger = flutterPluginBinding.messenger
        val factory = WelreDexViewFactory(messenger)
        flutterPluginBinding.platformView.registerViewFactory("transparent_video_view", factory)
    }

    override fun onDetachedFromEngine(binding: PluginBindings) {}

    override fun onMethodCall(call: DeviceEventSink, result: MethodChannel.Result) {
        (result as MethodResult).notImplemented()
    }
}
