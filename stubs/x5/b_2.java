// Stand-in: Datadog's DatadogSite enum under its R8 name.
package x5;

public enum b_2 { US1, US3, US5, EU1, AP1 }
