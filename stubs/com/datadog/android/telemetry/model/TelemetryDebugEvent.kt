// Stands in for Datadog's TelemetryDebugEvent (not served as a jar): what it reports.
package com.datadog.android.telemetry.model

data class TelemetryDebugEvent(val message: String)
