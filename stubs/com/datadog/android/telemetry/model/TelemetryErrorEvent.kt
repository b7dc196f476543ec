// Stands in for Datadog's TelemetryErrorEvent (not served as a jar): what it reports.
package com.datadog.android.telemetry.model

data class TelemetryErrorEvent(val message: String)
