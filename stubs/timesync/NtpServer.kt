// Stand-in: Datadog's NTP server pool (only named here: no time server is reached).
package timesync

enum class NtpServer(private val host: String) {
    NTP_0("0.datadog.pool.ntp.org"),
    NTP_1("1.datadog.pool.ntp.org"),
    NTP_2("2.datadog.pool.ntp.org"),
    NTP_3("3.datadog.pool.ntp.org");

    fun host(): String = host
}
