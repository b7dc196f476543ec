// Stand-in: Kronos' default parameters: the SNTP request timeout and the longest response time a
// sync accepts.
package ntpparams

object NtpDefaults {
    @JvmField
    val timeoutMs = 6_000L

    @JvmField
    val maxResponseTimeMs = 5_000L
}
