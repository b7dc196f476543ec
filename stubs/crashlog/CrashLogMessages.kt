// Stand-in: Datadog NDK's crash handler messages.
package crashlog

object CrashLogMessages {
    @JvmField
    val readErrorMessage: () -> String = { "Error while trying to read the NDK crash directory" }
}
