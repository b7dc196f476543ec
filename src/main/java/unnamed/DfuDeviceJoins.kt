package unnamed

import com.dalbevio.sdk.core.device.Device
import kotlin.reflect.KClass

// Names the DFU code uses for device-layer pieces (CacheHolder, DeviceHelpersKt), which are not
// in the build yet.

/** Where the DFU code gets its scanner: the SDK's cached one. */
typealias ScannerProvider = CacheHolder

/** The device's service of the given class, as DfuServiceImpl looks it up. */
fun findService(device: Device, serviceClass: KClass<out DeviceBase>): DeviceBase =
    device.retrieveService(serviceClass)

/** The DFU flows under their log tag ("DFU"), as DfuServiceImpl names it. */
fun <T> withLogTag(flow: kotlinx.coroutines.flow.Flow<T>, tag: () -> String) = SensorPayloadCodec.withTag(flow, tag)
