// Stand-in: the Firebase plugins' pigeon FlutterError: an error Dart gets as code, message, details.
package firebasecore

class FlutterError(val code: String, message: String?, val details: Any?) : RuntimeException(message)
