package com.dalbevio.sdk

import com.dalbevio.sdk.core.device.DeviceRegistry
import unnamed.CacheHolder

/** The process-wide device registry under the name Dalbevio's default reads. */
internal val CacheHolder.localCache: DeviceRegistry get() = sharedScope
