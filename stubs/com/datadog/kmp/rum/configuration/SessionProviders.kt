// Stands in for Datadog KMP's RUM session providers (not served as a jar): DEFAULT is the one a
// RUM configuration gets when none is chosen.
package com.datadog.kmp.rum.configuration

object SessionProviders {
    @JvmField
    val DEFAULT: RumSessionProvider = object : RumSessionProvider {}
}
