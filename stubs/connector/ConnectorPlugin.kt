// Stand-in: Amplitude's connector plugin (served only as an AAR): the analytics connector whose
// identity it keeps in step.
package connector

import com.amplitude.analytics.connector.AnalyticsConnector
import plugins.Plugin

class ConnectorPlugin(val connector: AnalyticsConnector) : Plugin
