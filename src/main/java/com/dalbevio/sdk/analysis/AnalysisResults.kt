/*
 * Holds an identifier together with an activity type, typed as ConnectionType.
 */
package com.dalbevio.sdk.analysis

import unnamed.ConnectionType

class AnalysisResults(val id: String, val activityType: ConnectionType)
