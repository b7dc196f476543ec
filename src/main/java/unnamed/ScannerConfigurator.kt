/*
 * Function object that sets up a Kable scanner: it sets logging, applies the given filters and
 * picks a scan mode from lowLatency.
 */
package unnamed

import android.bluetooth.le.ScanSettings
import com.juul.kable.ScannerBuilder

class ScannerConfigurator(val filters: ArgsBinder, val lowLatency: Boolean) :
    (ScannerBuilder) -> Unit {
    override fun invoke(builder: ScannerBuilder) {
        builder.logging(NotifyFunction(28))
        builder.filters(filters)
        // 2 = SCAN_MODE_LOW_LATENCY, 0 = SCAN_MODE_LOW_POWER
        val settings = ScanSettings.Builder().setScanMode(if (lowLatency) 2 else 0).build()
        // A new ScanSettings is built on each invoke, so every configured scanner gets its own
        // settings object.
        builder.scanSettings = settings
    }
}
