// Stand-in name: Flutter's EventChannel.
package channel

typealias StreamChannel = io.flutter.plugin.common.EventChannel
