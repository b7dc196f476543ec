// Stand-in: androidx.work's AbstractFuture.Cancellation: the value of a cancelled future.
package futures

class CancelledState(@JvmField val wasInterrupted: Boolean)
