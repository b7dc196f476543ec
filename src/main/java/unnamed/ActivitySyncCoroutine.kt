package unnamed

import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.times

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import sync.Synchronizer

/**
* Starts the timeout, sync and periodic jobs and cancels them once the channel is closed.
*/
internal suspend fun ProducerScope<*>.syncActivities(
    syncInterval: Duration,
    clock: Clock,
    minTimeout: Duration,
    name: String,
    synchronizer: Synchronizer,
    period: Long,
    action: suspend () -> Unit,
) {
    // All three jobs share this flow, so an interval change reaches each of them.
    val intervalFlow = MutableStateFlow(syncInterval)
    val lastSyncTimeFlow = MutableStateFlow(clock.now().toEpochMilliseconds())

    // Five sync intervals, but never less than the minimum timeout
    val timeout = (5 * syncInterval).coerceAtLeast(minTimeout)

    // With syncInterval 1 min and minTimeout 10 min the timeout is 10 min; with 3 min it is 15
    // min.
    val timeoutJob = launch {
        watchTimeout(syncInterval, timeout, clock, lastSyncTimeFlow, intervalFlow, name)
    }

    val syncJob = launch {
        runSync(syncInterval, synchronizer, name, lastSyncTimeFlow, clock, intervalFlow, this@syncActivities)
    }

    val actionJob = launch {
        runPeriodically(intervalFlow, name, period, action, this@syncActivities)
    }

    // Suspends until the channel closes, then cancels all three jobs.
    awaitClose {
        actionJob.cancel()
        syncJob.cancel()
        timeoutJob.cancel()
    }
}
