// Stand-in: the Flutter engine's MethodChannel.Result under the name TaggedWrapper answers through.
package methodchannel

typealias MethodResult = io.flutter.plugin.common.MethodChannel.Result
