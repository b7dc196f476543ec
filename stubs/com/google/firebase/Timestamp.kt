// Stand-in: Firebase's Timestamp, a point in time as seconds and nanoseconds since the Unix epoch.
package com.google.firebase

class Timestamp(val seconds: Long, val nanoseconds: Int) {
    override fun equals(other: Any?) = other is Timestamp && seconds == other.seconds && nanoseconds == other.nanoseconds

    override fun hashCode() = 31 * seconds.hashCode() + nanoseconds

    override fun toString() = "Timestamp(seconds=$seconds, nanoseconds=$nanoseconds)"
}
