// Stand-in: video_player's pigeon API VideoPlayerInstanceApi; f() under its R8 name gives the API's message codec (the
// standard codec).
package io.flutter.plugins.videoplayer

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

interface VideoPlayerInstanceApi {
    companion object {
        @JvmStatic
        fun f(): MessageCodec<Any> = StandardMessageCodec()
    }
}
