/*
 * Converts each incoming DfuEvent into module data tagged with a fixed DeviceSide via
 * SensorPayloadCodec and forwards it downstream.
 */
package com.dalbevio.dfu

import com.dalbevio.sdk.core.GenericModuleData
import com.dalbevio.sdk.core.device.DeviceSide
import kotlinx.coroutines.flow.FlowCollector
import unnamed.SensorPayloadCodec

class UploadFirmwareMapCollector<T>(
  private val downstream: FlowCollector<GenericModuleData<DfuEvent>>,
  private val side: DeviceSide,
): FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Values must be DfuEvent despite the generic T.
    downstream.emit((value as DfuEvent).let { SensorPayloadCodec.toModuleData(side, it) })
  }
}
