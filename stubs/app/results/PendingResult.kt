// Stand-in: an activity result that waits to be delivered: its value.
package app.results

class PendingResult(@JvmField val value: Any?)
