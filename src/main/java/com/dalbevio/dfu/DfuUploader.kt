/*
 * Starts uploads as a Flow of DfuEvent and aborts one by MAC address.
 */
package com.dalbevio.dfu

import com.dalbevio.sdk.core.ModuleDescriptor
import kotlinx.coroutines.flow.Flow

interface DfuUploader {
  suspend fun abort(macAddress: ByteArray)
  fun upload(moduleDescriptor: ModuleDescriptor, config: DfuConfig): Flow<DfuEvent>
}
