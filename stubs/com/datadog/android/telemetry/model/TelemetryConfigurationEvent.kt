// Stands in for Datadog's TelemetryConfigurationEvent (not served as a jar): what it reports.
package com.datadog.android.telemetry.model

data class TelemetryConfigurationEvent(val message: String)
