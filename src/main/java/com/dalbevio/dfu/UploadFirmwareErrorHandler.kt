/*
 * Catch step of a per-module upload flow, which aborts that module's upload and then rethrows the
 * same error, so the flow still fails.
 */
package com.dalbevio.dfu

import com.dalbevio.sdk.core.ModuleDescriptor
import kotlinx.coroutines.flow.FlowCollector
import unnamed.parseMacAddress

internal suspend fun FlowCollector<*>.handleUploadFirmwareError(
    error: Throwable,
    service: DfuServiceImpl,
    moduleDescriptor: ModuleDescriptor,
) {
    // The uploader identifies the target by the value parsed from the descriptor's identifier.
    val targetArrayUUID = parseMacAddress(moduleDescriptor.identifier)
    service.dfuUploader.abort(targetArrayUUID)

    throw error
}

/** The upload's catch step under the name DfuServiceImpl gives it. */
internal fun UploadFirmwareErrorHandler(service: DfuServiceImpl, moduleDescriptor: ModuleDescriptor): suspend FlowCollector<*>.(Throwable) -> Unit =
    { handleUploadFirmwareError(it, service, moduleDescriptor) }
