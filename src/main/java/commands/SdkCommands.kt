package commands

import app.analysis.SdkBridge
import com.dalbevio.sdk.Dalbevio

/** ChannelHandler's name for the SDK instance, held in SdkBridge.sdk. */
object SdkCommands {
    var dalbevio: Dalbevio?
        get() = SdkBridge.sdk
        set(value) { SdkBridge.sdk = value }
}
