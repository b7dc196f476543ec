package unnamed

import com.dalbevio.sdk.core.device.DeviceSide
import com.dalbevio.sdk.core.exception.IncorrectStateException
import kotlinx.coroutines.flow.Flow

/**
 * A [FirmwareApi] implementation that delegates to the owner of a [FlowStateSupplier].
 *
 * It conditionally prepends a header to outgoing payloads based on the current
 * [DeviceSide] context and on an optional redirection side.
 *
 * @property delegate The underlying [FirmwareApi] responsible for final transport.
 */
class RedirectingDeviceLink(v: FlowStateSupplier) : FirmwareApi {

    /**
     * All calls go to the supplier's owner; only sendPayload adds behavior on top.
     */
    private val delegate: FirmwareApi = v.owner

    override val config: BaseMessage
        get() = delegate.config

    /**
     * Sends a raw byte payload, applying the necessary header based on the redirection context.
     *
     * @param payload The application data payload to be sent over the link.
     */
    override suspend fun sendPayload(payload: ByteArray) {
        val forwardSide = DeviceSides.currentSideOrNull()
        val currentSide = DeviceSides.currentSide()

        // A redirect side is honoured only in Global scope and never to Global itself; either
        // violation throws before anything is sent.
        val finalPayload = if (forwardSide != null) {
            if (forwardSide == DeviceSide.Global) {
                throw IncorrectStateException("Cannot redirect to Global")
            }
            if (DeviceSides.currentSide() != DeviceSide.Global) {
                throw IncorrectStateException("Redirection can only be used in Global scope")
            }
            Logger.info { "Redirecting payload to $forwardSide" }
            Payload.HEADER_PREFIX_A + payload
        } else {
            // Without a redirect, a non-Global side gets HEADER_PREFIX_B, while Global scope sends
            // the payload unchanged.
            if (currentSide != DeviceSide.Global) {
                Logger.info { "Sending payload to $currentSide" }
                Payload.HEADER_PREFIX_B + payload
            } else {
                payload
            }
        }

        delegate.sendPayload(finalPayload)
    }

    override fun observeStatus(includeInitialValue: Boolean): Flow<DeviceStatus> =
        delegate.observeStatus(includeInitialValue)
}
