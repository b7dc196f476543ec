// Datadog KMP's TrackingConsent (app.tracking.ConsentState) under its R8 name.
package B5

typealias a_2 = app.tracking.ConsentState
