// Stand-in: shared_preferences's pigeon API SharedPreferencesAsyncApi; h() under its R8 name gives the API's message codec (the
// standard codec).
package io.flutter.plugins.sharedpreferences

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

interface SharedPreferencesAsyncApi {
    companion object {
        @JvmStatic
        fun h(): MessageCodec<Any> = StandardMessageCodec()
    }
}
