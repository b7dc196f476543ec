/*
 * Shares one running scan among all collectors of observe. Each new collector restarts the scan
 * from the supplier's current value, and every result is re-emitted through a single shared flow.
 * A monitor cancels the scan once the subscriber count drops to zero. observe can filter, delay
 * and drop repeat devices, and logs each result it passes on. close stops both the scan and the
 * monitor.
 */
package unnamed

import android.bluetooth.BluetoothDevice
import app.channel.ValueSupplier
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ScanController(supplier: ValueSupplier) : FlowProvider, AutoCloseable {
    private val state = supplier.stateFlowOf()

    private val events = MutableSharedFlow<Scan_Result>()

    /** The results shared with the collectors, as the scan's monitor watches their subscribers. */
    internal val source: MutableSharedFlow<Scan_Result> get() = events

    /** Hands one scan result to the collectors, as a peer scan's collector does. */
    internal suspend fun handle(result: Any?) = events.emit(result as Scan_Result)
    private val scope = CoroutineScope(defaultLevel)
    internal var job: Job? = null
    internal var lastForce: Boolean? = null

    internal val mutex = Mutex()

    /**
     * The previous job is cancelled before the new one is stored, so only the latest job is
     * reachable for cancel. The start is logged only when sinks exist and the minimum level
     * priority is at most 2.
     */
    internal fun restart(force: Boolean) {
        if (Logger2.sinks.isNotEmpty() && 2 <= Logger2.minLevel.priority) {
            val s = Clock.System.now()
            Logger2.scope.launch {
                logScanStarted(s, force)
            }
        }
        job?.cancel()
        lastForce = force

        // Observes the supplier's current value unfiltered, with the caller's force flag, and
        // casts the result unchecked.
        val flow = state.value.observe(null, force) as Flow<Scan_Result>
        job = scope.launch {
            flow.collect {
                events.emit(it)
            }
        }
    }

    // Stops the running scan once nobody collects the results any more
    private val monitorJob: Job = scope.launch(CoroutineExceptionHandler { _, _ -> }) {
        events.subscriptionCount.collect { count ->
            if (count == 0) {
                job?.cancel()
                clearPendingJob()
            }
        }
    }

    /**
     * Waits for the current job to end, then clears job only if no restart replaced it meanwhile.
     * Without this check a newer scan could be lost.
     */
    suspend fun clearPendingJob() {
        val pending = job
        pending?.join()
        if (job === pending) job = null
    }

    override fun observe(filter: BleScanFilter?, force: Boolean): Flow<Scan_Result> {
        // Every new collector of this flow triggers restart, cancelling any scan already running
        // for other collectors.
        var base: Flow<Scan_Result> = events.onStart { restart(force) }

        if (filter != null) {
            // One map per observe call, shared by every collection of the returned flow. It is
            // guarded by the controller-wide mutex.
            val seenMap = LinkedHashMap<BluetoothDevice, Int>()
            base = base
                .filter { result -> filter.filterPredicate?.checkPredicate(result) != false }
                .onEach {
                    filter.delay?.let { delay(it) }
                }
                // pairs each result with whether its device is reported for the first time
                .map { result ->
                    val isNew = mutex.withLock {
                        val isNew = !seenMap.containsKey(result.device)
                        // The latest rssi overwrites the stored one, but only the key's presence
                        // decides isNew.
                        seenMap[result.device] = result.rssi
                        isNew
                    }
                    result to isNew
                }
                .filter { (_, isNew) -> isNew || filter.duplicatePolicy != DuplicatePolicy.ONLY_FIRST }
                .map { (result, _) -> result }
        }

        return base.onEach { logScanResult(it) }
    }

    /**
     * Cancels the scan and the monitor; the scope itself is not cancelled here.
     */
    override fun close() {
        job?.cancel()
        monitorJob.cancel()
    }
}
