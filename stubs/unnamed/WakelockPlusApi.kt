// Stand-in: wakelock_plus's pigeon API; a() under its R8 name gives the API's message codec (the
// standard codec).
package unnamed

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

interface WakelockPlusApi {
    companion object {
        @JvmStatic
        fun a(): MessageCodec<Any> = StandardMessageCodec()
    }
}
