// Datadog KMP's DatadogSite (app.config.SiteRegion) under its R8 name.
package x5

typealias b_2 = app.config.SiteRegion
