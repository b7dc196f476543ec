// Stand-in: the wakelock_plus plugin's Pigeon host API (the plugin is not in the tree): toggle and
// isEnabled, and the companion's handlers b (toggle) and c (isEnabled) that WakelockAction routes a
// message to, each replying as Pigeon does (a one-element list, or the error's name and message).
package unnamed

interface WakelockPlusApi {
    fun toggle(message: ToggleMessage)

    fun isEnabled(): Any?

    companion object {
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
