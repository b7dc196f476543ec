package com.dalbevio.sdk.analysis

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import unnamed.DeviceData

/**
 * Internal utilities for processing DeviceData flows.
 */
internal fun Flow<Any?>.filterDeviceData(): Flow<DeviceData> =
    this.filterIsInstance<DeviceData>()
