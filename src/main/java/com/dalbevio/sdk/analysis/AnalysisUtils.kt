/*
 * Time helpers that give an epoch timestamp in nanoseconds and build session references from
 * milliseconds plus random letters.
 */
package com.dalbevio.sdk.analysis

import kotlin.time.Clock
import kotlin.time.ExperimentalTime

@ExperimentalTime
fun currentTimeNanos(): Long {
    val now = Clock.System.now()
    // Seconds are scaled to nanoseconds before the sub-second part is added, so 2 s and 5 ns after
    // the epoch gives 2000000005.
    return now.epochSeconds * 1000000000L + now.nanosecondsOfSecond
}


@ExperimentalTime
fun generateSessionRef(clock: Clock = Clock.System): String {
    val ts = clock.now().toEpochMilliseconds()
    // The range 0..15 has 16 elements, so 16 random lowercase letters follow the dash.
    val rand = (0..15).map { ('a'..'z').random() }.joinToString("")
    return "$ts-$rand"
}
