/*
 * Filters side-tagged DfuEvents through UploadFirmwareFilterCollector: with concurrentUploads,
 * events ordered at or after Starting pass; otherwise only Uploading at 100 percent passes.
 */
package com.dalbevio.dfu

import com.dalbevio.sdk.core.GenericModuleData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UploadFirmwareFilterFlow(
  private val upstream: Flow<GenericModuleData<DfuEvent>>,
  private val concurrentUploads: Boolean,
): Flow<GenericModuleData<DfuEvent>> {
  override suspend fun collect(collector: FlowCollector<GenericModuleData<DfuEvent>>) {
    // Upstream is collected anew on each call.
    upstream.collect(UploadFirmwareFilterCollector(collector, concurrentUploads))
  }
}

typealias ConnectedSidesFilter = UploadFirmwareFilterFlow
