// Stand-in: androidx.work's AbstractFuture: its value (null while pending, a CancelledState once
// cancelled); cancel succeeds only while the future is pending.
package futures

open class ResultFuture {
    @Volatile
    @JvmField
    var value: Any? = null

    @Synchronized
    fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        if (value != null) return false
        value = CancelledState(mayInterruptIfRunning)
        return true
    }
}
