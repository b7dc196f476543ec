package unnamed

// The logger set-up Dalbevio.initialize hands out (SdkDefaults): the redactors each line passes
// through, and the level the logger starts at.

/** One redactor of the SDK's default log profile: rewrites a line as its transform does. */
class SdkProfile(private val transform: LogMessageTransform) : LogMessageTransform by transform {
    override fun toString(): String = transform::class.simpleName ?: "SdkProfile"
}

/** The default profiles: the redactors `DeviceStrategies` lists, in the order they rewrite a line. */
object SdkProfiles {
    @JvmField
    val DEFAULTS: List<SdkProfile> = DeviceStrategies.commands.map { SdkProfile(it as LogMessageTransform) }
}

/** The logger's level as the SDK sets it at initialize: info. */
class SdkState private constructor(private val level: LogLevel) : LogLevel(level.priority) {
    override fun toString(): String = level.toString()

    companion object {
        @JvmField
        val DEFAULT: SdkState = SdkState(InfoLevel)
    }
}
