// Stand-in name: the camera plugin's pigeon error (CameraXError: code, message, details) under the
// name the dispatchers use.
package app.channel

typealias ResolutionInfo = io.flutter.plugins.camerax.CameraXError
