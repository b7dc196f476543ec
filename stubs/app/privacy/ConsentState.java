// Stands in for Datadog's (Android) TrackingConsent under the name this build gives it.
package app.privacy;

public enum ConsentState { GRANTED, NOT_GRANTED, PENDING }
