// Stand-in: the Kotlin stdlib's Duration.inWholeMilliseconds under its R8 name Duration.e, taking a
// Duration's raw value (the amount shifted left by one; the low bit set for milliseconds, clear
// for nanoseconds), as the analysis log lines call it.
package com.dalbevio.sdk.analysis

import kotlin.time.Duration

internal fun Duration.Companion.e(rawValue: Long): Long {
    val amount = rawValue shr 1
    return if (rawValue and 1L == 1L) amount else amount / 1_000_000
}
