// Stand-in: the Flutter engine's MethodCallHandler under the name TaggedWrapper implements.
package methodchannel

typealias MethodCallHandler = io.flutter.plugin.common.MethodChannel.MethodCallHandler
