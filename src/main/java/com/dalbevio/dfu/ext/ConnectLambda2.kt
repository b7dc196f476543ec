/*
 * Exposes the device's connect call as a suspending extension function.
 */
package com.dalbevio.dfu.ext

import com.dalbevio.sdk.core.device.Device

internal suspend fun Device.connectSuspend() {
    connect()
}
