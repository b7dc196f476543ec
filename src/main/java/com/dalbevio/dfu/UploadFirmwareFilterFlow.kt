package com.dalbevio.dfu

import com.dalbevio.sdk.core.GenericModuleData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UploadFirmwareFilterFlow(
  private val upstream: Flow<GenericModuleData>,
  private val concurrentUploads: Boolean,
): Flow<GenericModuleData> {
  /**
   * Each collect applies the same concurrentUploads setting, which is fixed when this flow is
   * constructed.
   */
  override suspend fun collect(collector: FlowCollector<GenericModuleData>) {
    upstream.collect(UploadFirmwareFilterCollector(collector, concurrentUploads))
  }
}
