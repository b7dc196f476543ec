// Stand-in: Datadog's telemetry event of the core configuration.
package telemetry

data class CoreConfigurationEvent(
    val trackErrors: Boolean,
    val batchSize: Long,
    val batchUploadFrequency: Long,
    val useProxy: Boolean,
    val useLocalEncryption: Boolean,
    val batchProcessingLevel: Int,
)
