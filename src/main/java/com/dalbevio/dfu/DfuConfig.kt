package com.dalbevio.dfu

import com.dalbevio.sdk.core.Version

/**
 * What one module's upload needs: the version it installs, the package file, and whether the
 * module is the device's main module (the uploader picks the DFU service by it).
 */
data class DfuConfig(
    val targetVersion: Version,
    val firmwarePath: String,
    val isMainModule: Boolean,
)
