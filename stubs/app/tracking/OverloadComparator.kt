// Stand-in: the message (what == 1) a MessageTimestampTracker records: a key and its timestamp.
package app.tracking

class OverloadComparator(@JvmField val key: Long, @JvmField val timestamp: Long)
