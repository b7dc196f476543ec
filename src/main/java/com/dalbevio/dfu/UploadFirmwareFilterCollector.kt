package com.dalbevio.dfu

import com.dalbevio.sdk.core.GenericModuleData
import kotlinx.coroutines.flow.FlowCollector

class UploadFirmwareFilterCollector<T>(
  private val downstream: FlowCollector<T>,
  private val concurrentUploads: Boolean
): FlowCollector<T> {
  override suspend fun emit(value: T) {
    // The second component must be a DfuEvent or the cast throws; the original value, not
    // newValue, is forwarded.
    val newValue = (value as GenericModuleData<*>).component2() as DfuEvent
    // Concurrent uploads pass every event from Starting on; otherwise only a finished upload passes.
    val shouldEmit = when {
      concurrentUploads -> {
        newValue.compareTo(DfuEvent.Starting) >= 0
      }
      newValue is DfuEvent.Uploading -> {
        newValue.percent == 100
      }
      else -> false
    }
    if (shouldEmit) {
      downstream.emit(value)
    }
  }
}
