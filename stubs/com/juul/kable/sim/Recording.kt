// Part of the stand-in for the insole hardware behind Kable (see InsoleSimulator): one activity a
// module records, from its start command to its stop command. Its samples are either loaded from
// the file named by the setting record.file or computed from the time (int16 little-endian
// channels: accelerometer x, y, z then gyroscope x, y, z for a 12-byte sample), so any byte range
// can be served again and again with the same content.
package com.juul.kable.sim

import kotlin.math.PI
import kotlin.math.sin

class Recording(
    val id: Int,
    val startMs: Long,
    val rateHz: Int,
    val sampleSize: Int,
    private val phase: Double,
    private val loaded: ByteArray? = null,
) {
    @Volatile
    var endMs: Long? = loaded?.let { startMs + (it.size / sampleSize) * 1000L / rateHz }
        private set

    /** 0 stopped by command, 3 still running. */
    @Volatile
    var stopReason: Int = if (endMs == null) 3 else 0
        private set

    val running: Boolean get() = endMs == null

    fun stop(now: Long) {
        if (endMs == null) {
            endMs = now
            stopReason = 0
        }
    }

    fun durationMs(now: Long): Long = ((endMs ?: now) - startMs).coerceAtLeast(0)

    fun sampleCount(now: Long): Long =
        loaded?.let { (it.size / sampleSize).toLong() } ?: (durationMs(now) * rateHz / 1000)

    fun size(now: Long): Long = sampleCount(now) * sampleSize

    fun lastSampleMs(now: Long): Long =
        startMs + ((sampleCount(now) - 1).coerceAtLeast(0) * 1000L / rateHz)

    /** Bytes [position, position + size) of the recorded data, cut at its end. */
    fun bytes(position: Long, size: Long, now: Long): ByteArray {
        val end = minOf(position + size, size(now))
        if (position >= end) return ByteArray(0)
        loaded?.let { return it.copyOfRange(position.toInt(), end.toInt()) }
        return ByteArray((end - position).toInt()) { i -> byteAt(position + i) }
    }

    private fun byteAt(index: Long): Byte {
        val sample = index / sampleSize
        val channel = ((index % sampleSize) / 2).toInt()
        val value = channelValue(sample, channel)
        return if (index % 2 == 0L) value.toByte() else (value shr 8).toByte()
    }

    /** A walking pattern: about one stride a second, left and right half a stride apart. */
    private fun channelValue(sample: Long, channel: Int): Int {
        val t = sample.toDouble() / rateHz
        val wave = sin(2 * PI * (t + phase) + channel * PI / 3)
        return when (channel) {
            0 -> (1200 * wave).toInt()
            1 -> (600 * wave).toInt()
            2 -> 4096 + (900 * wave).toInt()
            else -> (2500 * wave).toInt()
        }
    }
}
