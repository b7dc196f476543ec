// Stand-in for Nordic's Android DFU library (no.nordicsemi.android.dfu): DfuServiceInitiator, the
// builder of a DFU request for one device address. start() looks the service class up among the
// app's manifest services, as Android would, creates it and has it upload the zip (see
// DfuBaseService); Robolectric runs no services by itself.
package no.nordicsemi.android.dfu

import android.content.ComponentName
import android.content.Context
import android.content.Intent

class DfuServiceInitiator(private val deviceAddress: String) {
    private var mtu = 23
    private var foreground = true
    private var retries = 0
    private var scanTimeout = 5000L
    private var zipPath: String? = null
    private var scope = SCOPE_SYSTEM_COMPONENTS or SCOPE_APPLICATION

    fun setMtu(mtu: Int) = apply { this.mtu = mtu }
    fun setForeground(foreground: Boolean) = apply { this.foreground = foreground }
    fun setNumberOfRetries(max: Int) = apply { retries = max }
    fun setScanTimeout(millis: Long) = apply { scanTimeout = millis }
    fun setZip(path: String) = apply { zipPath = path }
    fun setScope(scope: Int) = apply { this.scope = scope }

    fun start(context: Context, service: Class<out DfuBaseService>): DfuServiceController {
        val component = ComponentName(context, service)
        // Throws PackageManager.NameNotFoundException when the manifest does not declare the service.
        context.packageManager.getServiceInfo(component, 0)
        val intent = Intent().setComponent(component)
            .putExtra(EXTRA_DEVICE_ADDRESS, deviceAddress)
            .putExtra(EXTRA_FILE_PATH, zipPath)
            .putExtra(EXTRA_MTU, mtu)
            .putExtra(EXTRA_FOREGROUND, foreground)
            .putExtra(EXTRA_RETRIES, retries)
            .putExtra(EXTRA_SCAN_TIMEOUT, scanTimeout)
            .putExtra(EXTRA_SCOPE, scope)
        val controller = DfuServiceController(deviceAddress)
        DfuBaseService.launch(context, service, intent, controller)
        return controller
    }

    companion object {
        const val SCOPE_SYSTEM_COMPONENTS = 1
        const val SCOPE_APPLICATION = 2
        const val EXTRA_DEVICE_ADDRESS = "no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS"
        const val EXTRA_FILE_PATH = "no.nordicsemi.android.dfu.extra.EXTRA_FILE_PATH"
        const val EXTRA_MTU = "no.nordicsemi.android.dfu.extra.EXTRA_MTU"
        const val EXTRA_FOREGROUND = "no.nordicsemi.android.dfu.extra.EXTRA_FOREGROUND"
        const val EXTRA_RETRIES = "no.nordicsemi.android.dfu.extra.EXTRA_RETRIES"
        const val EXTRA_SCAN_TIMEOUT = "no.nordicsemi.android.dfu.extra.EXTRA_SCAN_TIMEOUT"
        const val EXTRA_SCOPE = "no.nordicsemi.android.dfu.extra.EXTRA_SCOPE"
    }
}
