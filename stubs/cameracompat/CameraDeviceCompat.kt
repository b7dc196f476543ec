// Stand-in: camera2 compat's CameraDeviceCompat implementations under the names
// PlatformChannelHandler uses: the device, and (below API 28) the handler its callbacks run on.
package cameracompat

import android.hardware.camera2.CameraDevice
import media.Holder

open class CameraDeviceCompatBase(@JvmField val device: CameraDevice, @JvmField val handler: Holder?)

class CameraDeviceCompat28(device: CameraDevice, @Suppress("UNUSED_PARAMETER") unused: Any?) : CameraDeviceCompatBase(device, null)
