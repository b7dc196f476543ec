// Stands in for Datadog's TelemetryUsageEvent (not served as a jar): what it reports.
package com.datadog.android.telemetry.model

data class TelemetryUsageEvent(val message: String)
