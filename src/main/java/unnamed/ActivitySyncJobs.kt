package unnamed

import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import sync.Synchronizer

// The three jobs syncActivities starts; they share the interval and the time of the last sync.

/** Every interval, a warning line when no sync happened within [timeout]. */
@Suppress("UNUSED_PARAMETER")
internal suspend fun watchTimeout(
    syncInterval: Duration,
    timeout: Duration,
    clock: Clock,
    lastSyncTime: MutableStateFlow<Long>,
    interval: MutableStateFlow<Duration>,
    name: String,
) {
    while (true) {
        delay(interval.value)
        val since = (clock.now().toEpochMilliseconds() - lastSyncTime.value).milliseconds
        if (since > timeout) Logger.warning { "$name: no sync for $since (timeout $timeout)" }
    }
}

/** Syncs once each interval and notes when it did; a failed sync is logged and tried again. */
@Suppress("UNUSED_PARAMETER")
internal suspend fun runSync(
    syncInterval: Duration,
    synchronizer: Synchronizer,
    name: String,
    lastSyncTime: MutableStateFlow<Long>,
    clock: Clock,
    interval: MutableStateFlow<Duration>,
    producer: ProducerScope<*>,
) {
    while (true) {
        try {
            synchronizer.sync()
            lastSyncTime.value = clock.now().toEpochMilliseconds()
        } catch (e: Exception) {
            Logger.error(e) { "$name: sync failed" }
        }
        delay(interval.value)
    }
}

/** Runs [action] every [period] milliseconds. */
@Suppress("UNUSED_PARAMETER")
internal suspend fun runPeriodically(
    interval: MutableStateFlow<Duration>,
    name: String,
    period: Long,
    action: suspend () -> Unit,
    producer: ProducerScope<*>,
) {
    while (true) {
        action()
        delay(period)
    }
}
