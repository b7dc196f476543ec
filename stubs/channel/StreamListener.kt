// Stand-in name: Flutter's EventChannel.StreamHandler.
package channel

typealias StreamListener = io.flutter.plugin.common.EventChannel.StreamHandler
