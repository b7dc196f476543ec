/*
 * Keeps an exponentially weighted linear fit that maps device-clock nanoseconds onto local
 * wall-clock nanoseconds. now() pairs the local time from holder's time source with the value of
 * source.B() and passes both to align(). align() updates the decayed means, variance and
 * covariance under a mutex and derives a new slope and offset from them. offsetAt() applies the
 * current line to any device time. A sample more than 5 ms off the prediction is set aside once,
 * and a second such sample in a row restarts the fit at that point.
 */
package unnamed

import f6.EncodingHolder
import kotlinx.coroutines.sync.Mutex as EventQueue
import unnamed.DeviceClock as a_2
import kotlin.math.abs
import kotlin.time.DurationUnit

internal class AdaptiveClock(private val source: a_2, private val holder: EncodingHolder) : TimeSource {
    /**
     * Both means are in scaled units, nanoseconds times NANOS_TO_STABILITY.
     */
    @Volatile
    private var deviceMean = 0.0

    @Volatile
    private var localMean = 0.0

    @Volatile
    private var devVariance = 0.0

    @Volatile
    private var covariance = 0.0

    /**
     * Tends toward 1 / alpha, which is 50 for the default 0.02. It is zero only before the first
     * sample, and align() uses that to start the fit.
     */
    @Volatile
    private var weightSum = 0.0

    @Volatile
    private var absDevSum = 0.0

    @Volatile
    internal var offset = 0.0

    @Volatile
    private var lastDeviceNanos = 0L

    @Volatile
    private var lastLocalNanos = 0L

    /**
     * Set when the previous sample was set aside, so that a second miss in a row restarts the fit
     * instead of being dropped as well.
     */
    @Volatile
    private var lastRejected = false

    /**
     * Serializes align() so that concurrent callers update the statistics, slope and offset as one
     * step.
     */
    private val queue = EventQueue()

    private val alpha = DEFAULT_ALPHA.coerceIn(1e-6, 1.0)

    @Volatile
    internal var slope = 1.0

    /** The fit's state under the names alignmentUpdateLog reads: weight sum, last device and local times. */
    internal val effN: Double get() = weightSum
    internal val lastX: Long get() = lastDeviceNanos
    internal val lastY: Long get() = lastLocalNanos

    /** now() and align() under the names their Java frames (SuspendReadContinuation, TimedCallContinuation) resume them by. */
    suspend fun awaitTick() = now()
    suspend fun sample(deviceNanos: Long, localNanos: Long) = align(deviceNanos, localNanos)

    override suspend fun now() {
        val instant = holder.timeSource.now()
        // Epoch seconds converted to nanoseconds, plus the nanoseconds within the second, give
        // local time in nanoseconds.
        val local = instant.epochSeconds.toNanos(DurationUnit.SECONDS) + instant.nanosecondsOfSecond
        val device = source.B()
        align(device, local)
    }

    // Exponentially weighted linear fit mapping device time onto local time.
    private suspend fun align(deviceNanos: Long, localNanos: Long) {
        // Both times are scaled by 1e-3 before fitting; for example, 1_000_000 ns becomes 1000.0.
        val x = deviceNanos.toDouble() * NANOS_TO_STABILITY
        val y = localNanos.toDouble() * NANOS_TO_STABILITY
        ZLogger.debug {
            timestampAligned(
                deviceOriginMicros = deviceNanos,
                localOriginMicros = localNanos,
            )
        }

        queue.lock(null)
        try {
            // On the first sample the line passes through that sample with slope 1. For device
            // 1_000_000 ns and local 5_000_000 ns, the offset is 5000 - 1000 = 4000.
            if (weightSum == 0.0) {
                restartFit(x, y)
                slope = 1.0
                offset = y - slope * x
            } else {
                val predicted = slope * x + offset
                // Dividing by the scale turns the error back into nanoseconds, so it can be
                // compared with the 5_000_000 ns limit.
                val errorStabilityUnits = abs(y - predicted) / NANOS_TO_STABILITY
                if (errorStabilityUnits > MAX_RESYNC_STABILITY_NANOS && !lastRejected) {
                    // Too far from the prediction: remember the sample without updating the fit.
                    lastRejected = true
                    lastDeviceNanos = (x / NANOS_TO_STABILITY).toLong()
                    lastLocalNanos = (y / NANOS_TO_STABILITY).toLong()
                    // The return still unlocks in finally but skips the alignmentUpdated log. The
                    // weights, slope and offset stay as they were.
                    return
                }
                if (errorStabilityUnits > MAX_RESYNC_STABILITY_NANOS) {
                    // A second miss in a row means the local clock stepped: restart the fit here.
                    restartFit(x, y)
                }
                // After a restart, the update below leaves the means at the sample and the
                // variance at zero. The previous slope therefore carries over while the offset
                // moves through the new point.
                lastRejected = false

                val decay = 1.0 - alpha
                val prevDevMean = deviceMean

                deviceMean = decay * deviceMean + alpha * x
                localMean = decay * localMean + alpha * y

                val devDev = x - deviceMean
                val localDev = y - localMean

                // Multiplying the deviation from the old mean by the deviation from the new one
                // keeps variance and covariance consistent with the decayed means.
                devVariance = decay * devVariance + alpha * devDev * (x - prevDevMean)
                covariance = decay * covariance + alpha * (x - prevDevMean) * localDev
                weightSum = decay * weightSum + 1.0
                absDevSum = decay * absDevSum + abs(x - prevDevMean)

                // The slope is refit as covariance over variance only once the decayed
                // device-movement sum passes 50_000 scaled units (50 ms) and the variance is above
                // 1e-6. Either way it is clamped to 0.999–1.001, which is ±1000 ppm.
                slope =
                    (if (absDevSum > MIN_VARIANCE_STABILITY_NANOS * NANOS_TO_STABILITY && devVariance > 1e-6) {
                        covariance / devVariance
                    } else {
                        slope
                    }).coerceIn(MIN_SLOPE, MAX_SLOPE)

                // Keeps the line passing through the weighted means.
                offset = localMean - slope * deviceMean
            }
            lastDeviceNanos = deviceNanos
            lastLocalNanos = localNanos
        } finally {
            queue.unlock(null)
        }
        // The slope is logged as its deviation from 1 in parts per million; for example, 1.0005
        // gives 500.
        ZLogger.debug {
            alignmentUpdated(
                time = holder.clock.now(),
                slopePpm = (slope - 1.0) * PPM_SCALE,
                offsetMicros = offset / NANOS_TO_STABILITY,
            )
        }
    }

    /**
     * With slope 1 and offset 4000, device time 2_000_000 ns gives 2000 + 4000 = 6000, which maps
     * to 6_000_000 ns.
     */
    override fun offsetAt(deviceNanos: Long): Long {
        val predictedLocal = slope * (deviceNanos.toDouble() * NANOS_TO_STABILITY) + offset
        return (predictedLocal / NANOS_TO_STABILITY).toLong()
    }

    /** Pins the fit's means to the sample (x, y), with no variance and a weight of one. */
    private fun restartFit(x: Double, y: Double) {
        deviceMean = x
        localMean = y
        devVariance = 0.0
        covariance = 0.0
        weightSum = 1.0
        absDevSum = 0.0
    }

    private companion object {
        const val NANOS_TO_STABILITY: Double = 1e-3
        const val MIN_SLOPE = 0.999
        const val MAX_SLOPE = 1.001

        const val MIN_VARIANCE_STABILITY_NANOS = 50L * 1_000_000L
        const val MAX_RESYNC_STABILITY_NANOS = 5L * 1_000_000L

        const val DEFAULT_ALPHA = 0.02
        const val PPM_SCALE = 1_000_000.0
    }
}
