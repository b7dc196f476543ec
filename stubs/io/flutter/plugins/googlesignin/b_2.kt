// Stand-in: google_sign_in's FlutterError under its R8 name: a code and a message.
package io.flutter.plugins.googlesignin

class b_2(@JvmField val code: String, message: String?) : Throwable(message)
