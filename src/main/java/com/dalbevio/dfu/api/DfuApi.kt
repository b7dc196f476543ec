/*
 * Declares the backend operations for module firmware updates: looking up nullable payload info
 * for a version and hardware version, recording an installed version, fetching a DFU key for a
 * device public key, and streaming a payload download as events.
 */
package com.dalbevio.dfu.api

import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.Version
import com.dalbevio.sdk.core.exception.IncorrectArgumentsException
import com.dalbevio.sdk.core.exception.UnsupportedException
import kotlinx.coroutines.flow.Flow

interface DfuApi {
  @Throws(IncorrectArgumentsException::class, UnsupportedException::class)
  suspend fun checkUpdate(
    against: Version,
    hardwareVersion: String,
    moduleDescriptor: ModuleDescriptor,
  ): DfuPayloadInfo?

  @Throws(IncorrectArgumentsException::class)
  suspend fun markAsUpdated(
    descriptor: ModuleDescriptor,
    arch: String,
    version: Version,
  )

  suspend fun getDfuKey(moduleDescriptor: ModuleDescriptor, devicePubKey: String): DfuKey
  fun downloadDfuPayload(dfuPayloadInfo: DfuPayloadInfo):
    Flow<DownloadEvent>
}
