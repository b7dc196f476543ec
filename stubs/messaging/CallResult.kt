// Stand-in name: Flutter's MethodChannel.Result as the barcode scanner's replies (J kinds 15 to 18)
// name it.
package messaging

typealias CallResult = io.flutter.plugin.common.MethodChannel.Result
