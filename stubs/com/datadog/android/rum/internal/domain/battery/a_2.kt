// Stand-in: Datadog's battery info under its R8 name: level and charging (null: unknown).
package com.datadog.android.rum.internal.domain.battery

import device.DeviceInfo

data class a_2(val batteryLevel: Float?, val charging: Boolean?) : DeviceInfo
