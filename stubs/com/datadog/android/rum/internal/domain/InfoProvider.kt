// Stand-in: Datadog's InfoProvider: the current state.
package com.datadog.android.rum.internal.domain

import device.DeviceInfo

interface InfoProvider {
    fun getState(): DeviceInfo
}
