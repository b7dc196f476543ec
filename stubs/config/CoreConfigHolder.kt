// Stand-in: Datadog's core configuration as the configuration telemetry reads it: whether errors
// are tracked, and the core configuration.
package config

import com.datadog.android.core.configuration.Configuration

class CoreConfigHolder(@JvmField val enabled: Boolean, @JvmField val core: Configuration.Core)
