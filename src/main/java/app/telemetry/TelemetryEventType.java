/*
 * Enumerates six telemetry event categories; their declaration order fixes their ordinals.
 */
package app.telemetry;

public enum TelemetryEventType {
    DEBUG,
    ERROR,
    CONFIGURATION,
    INTERCEPTOR_SETUP,
    API_USAGE,
    METRIC,
}
