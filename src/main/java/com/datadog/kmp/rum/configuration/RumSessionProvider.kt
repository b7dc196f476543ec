/*
 * Defines a session provider interface whose get() always returns SessionProviders.DEFAULT.
 */
package com.datadog.kmp.rum.configuration

interface RumSessionProvider {

    companion object {

        fun get(): RumSessionProvider {
            return SessionProviders.DEFAULT
        }
    }
}
