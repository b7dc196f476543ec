// Stand-in: the Flutter engine's EventChannel.EventSink under the name the app gives it (the sink
// DeviceEventRouter kind 1 hands each event to); the stand-in's EventSink itself.
package channel

typealias StreamSink = io.flutter.plugin.common.EventChannel.EventSink
