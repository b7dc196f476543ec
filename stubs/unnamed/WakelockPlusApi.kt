// Stand-in: wakelock_plus's pigeon API (the plugin is not in the tree): toggle and isEnabled; the
// companion's a() under its R8 name gives the API's message codec (the plugin's pigeon codec,
// WakelockPlusMessagesPigeonCodec), and its handlers b (toggle) and c (isEnabled), which
// WakelockAction routes a message to, reply as Pigeon does (a one-element list, or the error's name
// and message).
package unnamed

import io.flutter.plugin.common.MessageCodec

interface WakelockPlusApi {
    fun toggle(message: ToggleMessage)

    fun isEnabled(): Any?

    companion object {
        @JvmStatic
        fun a(): MessageCodec<Any> = WakelockPlusMessagesPigeonCodec()

        fun b(api: WakelockPlusApi, message: Any?, reply: n3.e) = answer(reply) {
            api.toggle((message as List<*>)[0] as ToggleMessage)
            null
        }

        @Suppress("UNUSED_PARAMETER")
        fun c(api: WakelockPlusApi, message: Any?, reply: n3.e) = answer(reply) { api.isEnabled() }

        private fun answer(reply: n3.e, call: () -> Any?) {
            val answer = try {
                listOf(call())
            } catch (e: Throwable) {
                listOf(e.javaClass.simpleName, e.message, null)
            }
            reply.a(answer)
        }
    }
}
