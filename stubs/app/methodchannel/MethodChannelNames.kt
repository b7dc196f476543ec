// Stand-in: the Flutter engine's method channel classes under the names the app's code uses.
package app.methodchannel

typealias DeviceEventSink = io.flutter.plugin.common.MethodCall
typealias MethodCallHandler = io.flutter.plugin.common.MethodChannel.MethodCallHandler
typealias MethodResult = io.flutter.plugin.common.MethodChannel.Result
typealias MethodChannelBridge = io.flutter.plugin.common.MethodChannel
