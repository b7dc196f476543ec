// Stand-in: Camera2's CameraCharacteristicsCompat: a = the value of a characteristic.
package androidx.camera.camera2.internal

import android.hardware.camera2.CameraCharacteristics

class CameraCharacteristicsCompat(private val values: Map<CameraCharacteristics.Key<*>, Any?>) {
    fun a(key: CameraCharacteristics.Key<*>): Any? = values[key]
}
