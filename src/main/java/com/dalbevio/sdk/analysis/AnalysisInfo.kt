/*
 * Pairs a reference string with the activity details it covers.
 */
package com.dalbevio.sdk.analysis

import com.dalbevio.sdk.behavior.ActivityInfo

data class AnalysisInfo(val ref: String, val activities: List<ActivityInfo>)
