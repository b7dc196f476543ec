// Stand-in: Firebase's heartbeat storage under an invented name, as LambdaDispatcher kind 4 uses
// it: the day key of a time (yyyy-MM-dd, UTC) and the key its count is stored under.
package app.scan.support

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ScanSupport {
    fun formatTime(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.UK).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))

    companion object {
        const val COUNT_KEY = "fire-count"
    }
}
