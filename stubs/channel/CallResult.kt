// Stand-in name: Flutter's MethodChannel.Result.
package channel

typealias CallResult = io.flutter.plugin.common.MethodChannel.Result
