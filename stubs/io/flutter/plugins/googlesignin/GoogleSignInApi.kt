// Stand-in: google_sign_in's pigeon API GoogleSignInApi; b() under its R8 name gives the API's message codec (the
// standard codec).
package io.flutter.plugins.googlesignin

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

interface GoogleSignInApi {
    companion object {
        @JvmStatic
        fun b(): MessageCodec<Any> = StandardMessageCodec()
    }
}
