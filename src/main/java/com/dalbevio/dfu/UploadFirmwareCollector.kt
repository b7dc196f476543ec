/*
 * Start step of a per-module upload flow, which logs the version and target descriptor but emits
 * no event to the collector.
 */
package com.dalbevio.dfu

import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.Version
import kotlinx.coroutines.flow.FlowCollector
import unnamed.Logger2

suspend fun FlowCollector<*>.uploadFirmware(
    version: Version,
    moduleDescriptor: ModuleDescriptor,
) {
    Logger2.info { "Uploading firmware $version to $moduleDescriptor" }
}

/** The upload's start step under the name DfuServiceImpl gives it. */
fun UploadFirmwareCollector(version: Version, moduleDescriptor: ModuleDescriptor): suspend FlowCollector<DfuEvent>.() -> Unit =
    { uploadFirmware(version, moduleDescriptor) }
