// Stand-in: the barcode scanner plugin's encoding of a device event for its event channel.
package encoding

import models.DeviceEvent

object EventEncoder {
    @JvmStatic
    fun encode(event: DeviceEvent): Map<String, Any?> = mapOf("name" to "orientationChanged", "data" to event.orientation)
}
