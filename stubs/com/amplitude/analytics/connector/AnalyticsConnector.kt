// Stands in for Amplitude's analytics connector (served only as an AAR): one connector per
// instance name, whose identity store (a) keeps the identity it is given.
package com.amplitude.analytics.connector

class AnalyticsConnector private constructor() {
    @JvmField
    val a = IdentityStore()

    companion object {
        private val instances = HashMap<String, AnalyticsConnector>()

        @JvmStatic
        fun getInstance(instanceName: String): AnalyticsConnector =
            synchronized(instances) { instances.getOrPut(instanceName) { AnalyticsConnector() } }
    }
}
