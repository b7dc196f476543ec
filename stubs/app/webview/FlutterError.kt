// Stand-in name: the webview plugin's pigeon FlutterError (code, message, details), the same as
// firebase_core's.
package app.webview

typealias FlutterError = firebasecore.FlutterError
