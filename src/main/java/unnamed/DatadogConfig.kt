/*
 * Settings keyed only by site; the other properties are fixed constants.
 */
package unnamed

data class DatadogConfig(
    val site: ServerRegion
) {
    val clientToken: String = "<DATADOG_CLIENT_TOKEN>"

    val appId: String = "<DATADOG_APP_ID>"

    val environment: String = "dev"

    val serviceName: String = "example-sdk-android"

    /**
     * The hash depends on site alone, matching data-class equality, which compares only site.
     */
    override fun hashCode(): Int = site.hashCode() - 1227711535

    override fun toString(): String =
        "DatadogConfig(clientToken=$clientToken, appId=$appId, env=$environment, serviceName=$serviceName, site=$site)"
}
