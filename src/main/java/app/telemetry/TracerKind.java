/*
 * Distinguishes OpenTelemetry from OpenTracing as the two tracer kinds.
 */
package app.telemetry;

public enum TracerKind {
    OpenTelemetry,
    OpenTracing
}
