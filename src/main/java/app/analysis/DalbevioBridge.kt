package app.analysis

import com.dalbevio.sdk.Dalbevio

/** BridgeInvoker's name for the SDK instance, held in SdkBridge.sdk. */
object DalbevioBridge {
    var dalbevio: Dalbevio?
        get() = SdkBridge.sdk
        set(value) { SdkBridge.sdk = value }
}
