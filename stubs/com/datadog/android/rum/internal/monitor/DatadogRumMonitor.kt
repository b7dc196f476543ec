// Stand-in: Datadog's RUM monitor: g is its root (application) scope.
package com.datadog.android.rum.internal.monitor

import com.datadog.android.rum.internal.domain.scope.RumApplicationScope

class DatadogRumMonitor(@JvmField val g: RumApplicationScope)
