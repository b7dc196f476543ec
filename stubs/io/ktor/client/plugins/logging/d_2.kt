// Stand-in: ktor's HttpClientCallLogger under its R8 name: b collects a call's log lines, a() hands
// them to the logger as one message.
package io.ktor.client.plugins.logging

class d_2(private val logger: Logger) {
    @JvmField
    val b = StringBuilder()

    fun a() {
        logger.log(b.toString().trim())
    }
}
