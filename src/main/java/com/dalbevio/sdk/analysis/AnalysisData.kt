/*
 * Bundles a session with transfer data grouped by download owner, plus a firmware version.
 */
package com.dalbevio.sdk.analysis

import com.dalbevio.sdk.behavior.Session
import unnamed.DownloadOwner
import unnamed.TransferData

data class AnalysisData(
    val session: Session,
    val dataMap: Map<DownloadOwner, List<TransferData>>,
    val firmwareVersion: String = "",
)
