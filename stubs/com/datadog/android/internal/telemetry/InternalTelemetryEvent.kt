// Stands in for Datadog's internal telemetry events (not served as a jar): only the action types of
// an operation step vital's API usage are named here.
package com.datadog.android.internal.telemetry

class InternalTelemetryEvent {
    class ApiUsage {
        class AddOperationStepVital {
            enum class ActionType { START, SUCCEED, FAIL }
        }
    }
}
