// Stand-in for Kable's (com.juul.kable) Peripheral_deprecatedKt, under the R8 member name the app
// calls: b is the completion handler the deprecated CoroutineScope.peripheral builder installs,
// closing the peripheral when its parent scope ends.
package com.juul.kable

object Peripheral_deprecatedKt {
    @JvmStatic
    fun b(peripheral: BluetoothDeviceAndroidPeripheral, cause: Throwable?) {
        peripheral.close()
    }
}
