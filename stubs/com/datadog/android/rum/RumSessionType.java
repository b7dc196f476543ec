// Stands in for Datadog's RumSessionType (not served as a jar).
package com.datadog.android.rum;

public enum RumSessionType { SYNTHETICS, USER }
