/*
 * Wraps a DfuEvent flow so each collection maps events through UploadFirmwareMapCollector for one
 * side; its output type matches UploadFirmwareFilterFlow's input, so the two chain.
 */
package com.dalbevio.dfu

import com.dalbevio.sdk.core.GenericModuleData
import com.dalbevio.sdk.core.device.DeviceSide
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UploadFirmwareMapFlow(
  private val upstream: Flow<DfuEvent>,
  private val side: DeviceSide,
): Flow<GenericModuleData<DfuEvent>> {
  override suspend fun collect(collector: FlowCollector<GenericModuleData<DfuEvent>>) {
    upstream.collect(UploadFirmwareMapCollector(collector, side))
  }
}

typealias UploadFirmwareMapper = UploadFirmwareMapFlow
