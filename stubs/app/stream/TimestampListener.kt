// Stand-in: the listener a MessageTimestampTracker reports to; nothing of it is called.
package app.stream

interface TimestampListener
