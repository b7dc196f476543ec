// Stands in for Datadog KMP's TrackingConsent under the name this build gives it (B5.a_2 in
// DatadogLogger's set-up).
package app.tracking;

public enum ConsentState { GRANTED, NOT_GRANTED, PENDING }
