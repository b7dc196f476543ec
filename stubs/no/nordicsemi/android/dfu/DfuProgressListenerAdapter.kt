// Stand-in for Nordic's Android DFU library (no.nordicsemi.android.dfu), which no registry serves
// as a jar: DfuProgressListenerAdapter, a progress listener whose callbacks all do nothing.
// Only the callbacks com.dalbevio.dfu.AndroidDfuUploader overrides.
package no.nordicsemi.android.dfu

open class DfuProgressListenerAdapter {
    open fun onDeviceConnecting(deviceAddress: String) {}
    open fun onDeviceConnected(deviceAddress: String) {}
    open fun onDfuProcessStarting(deviceAddress: String) {}
    open fun onEnablingDfuMode(deviceAddress: String) {}
    open fun onProgressChanged(
        deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int,
    ) {}
    open fun onFirmwareValidating(deviceAddress: String) {}
    open fun onDeviceDisconnecting(deviceAddress: String?) {}
    open fun onDeviceDisconnected(deviceAddress: String) {}
    open fun onDfuCompleted(deviceAddress: String) {}
    open fun onDfuAborted(deviceAddress: String) {}
    open fun onError(deviceAddress: String, error: Int, errorType: Int, message: String) {}
}
