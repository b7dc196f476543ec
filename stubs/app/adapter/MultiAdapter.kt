// Stand-in: Kronos' SNTP client. No time server is reached here: a request answers the device's
// wall clock as the network's (offset 0).
package app.adapter

import kronosdevice.DeviceClock
import kronossync.SntpResponse
import ntp.NtpConfig

class MultiAdapter(
    @JvmField val deviceClock: DeviceClock,
    @JvmField val dnsResolver: NtpConfig,
    @JvmField val datagramFactory: NtpConfig,
) {
    fun requestTime(host: String, timeoutMs: Long): SntpResponse =
        SntpResponse(deviceClock.getCurrentTimeMs(), deviceClock.getElapsedTimeMs(), 0L, deviceClock)
}
