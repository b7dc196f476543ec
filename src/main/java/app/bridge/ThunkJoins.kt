package app.bridge

import com.dalbevio.sdk.analysis.MobilityAnalysis
import unnamed.FirmwareApi
import unnamed.ModularDevice
import unnamed.TimeSource

// The members DispatchThunk calls under the names it uses.

/** Kind 9: ModuleBridge's factory read as the lazy value of its channel. */
val (() -> FirmwareApi).value: FirmwareApi get() = invoke()

/** Kind 12: the device's clock against real time, the one its lazyProvider builds. */
val ModularDevice.timeSourceFactory: (ModularDevice) -> TimeSource get() = { it.lazyProvider.value }

/** Kind 7: the label of an analysis's sync, its session ref (our reading: no caller shows it). */
fun MobilityAnalysis.Companion.getSyncLabel(analysis: MobilityAnalysis): String = analysis.sessionRef

/** Kind 16: the scanner's context, the activity it runs in. */
val app.barcode.BarcodeScanner.context: android.content.Context get() = activity!!
