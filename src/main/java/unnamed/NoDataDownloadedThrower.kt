/*
 * Fails an activity download that produced no data: it schedules a NoDataLogCoroutine in Logger's
 * scope when sinks exist and the level value is at least 1, then throws.
 */
package unnamed

import com.dalbevio.sdk.core.exception.ActivityDataDownloadException
import kotlin.time.Clock
import kotlinx.coroutines.launch

/**
 * Logs that no activity data was downloaded and fails the download with
 * [ActivityDataDownloadException].
 */
internal class NoDataDownloadedThrower(private val owner: ActivityDownloader) {
    suspend operator fun invoke(): Nothing {
        // The log is launched, not awaited, so the exception is thrown at once; its message names
        // the owner's runtime class.
        if (!Logger.sinks.isEmpty() && 1 <= Logger.level.value) {
            val logTimestamp = Clock.System.now()
            Logger.scope.launch {
                NoDataLogCoroutine(logTimestamp, owner)()
            }
        }
        throw ActivityDataDownloadException(
            "No data downloaded for ${owner::class.simpleName} on left side",
        )
    }
}
