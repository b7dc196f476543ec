// Stand-in: Datadog's record of the app's start: the System.nanoTime at which it was first read
// (the class is loaded early in the SDK's start).
package startup

object StartupTimeTracker {
    @JvmField
    val startupTimeNs: Long = System.nanoTime()
}
