// Stand-in: Datadog's TrackingConsent enum under its R8 name.
package B5;

public enum a_2 { GRANTED, NOT_GRANTED, PENDING }
