/*
 * Provides a RumMonitor factory that registers the core from CoreProvider with MonitorRegistry
 * before returning an OptionalModuleHelper.
 */
package com.datadog.kmp.rum

import core.CoreProvider

import registry.MonitorRegistry

import app.scan.support.OptionalModuleHelper

interface RumMonitor {

    companion object {

        fun get(): RumMonitor {
            MonitorRegistry.register(CoreProvider.get(null))
            return OptionalModuleHelper()
        }
    }
}
