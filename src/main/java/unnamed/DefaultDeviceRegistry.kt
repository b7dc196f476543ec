package unnamed

import com.dalbevio.sdk.core.device.DeviceRegistry

/** The process-wide device registry (the one devices attach to), as MobilityAnalysis's default. */
val DefaultDeviceRegistry: DeviceRegistry get() = CacheHolder.sharedScope
