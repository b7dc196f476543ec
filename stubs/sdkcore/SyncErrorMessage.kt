// Stand-in: the message Datadog logs when the first NTP sync fails.
package sdkcore

class SyncErrorMessage private constructor() : () -> String {
    override fun invoke() = "Unable to sync the time with the NTP servers"

    companion object {
        @JvmField
        val instance = SyncErrorMessage()
    }
}
