/*
 * Wraps a lazily created FirmwareApi so that the same object also acts as a FirmwareSession.
 * Outgoing payloads are logged before they are forwarded. Status flows gain a start action and a
 * logger for each item. Session calls reach the delegate only when it is itself a session.
 */
package unnamed

import com.dalbevio.sdk.core.ModuleDescriptor
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ModuleBridge(
	val moduleDescriptor: ModuleDescriptor,
	val factory: () -> FirmwareApi,
) : FirmwareSession, FirmwareApi {

	/**
	 * Default lazy is synchronized, so the factory runs once even if several threads call it first
	 * at the same time.
	 */
	private val delegate = lazy { factory() }

	fun getDelegate(): FirmwareApi = delegate.value

	override suspend fun sendPayload(payload: ByteArray) {
		val identifier = moduleDescriptor.identifier
		// Reading config here creates the delegate if it does not exist yet.
		val description = config.toString()
		val side = DeviceSides.currentSide()
		if (Logger2.sinks.isNotEmpty() && 4 <= Logger2.minLevel.priority) {
			val instant = Logger2.clock.now()
			Logger2.scope.launch(block = OutgoingPayloadLogger(instant, identifier, side, ">>>", description, payload))
		}
		getDelegate().sendPayload(payload)
	}

	override val config: BaseMessage get() = getDelegate().config

	/**
	 * A delegate that is not a session counts as ready.
	 */
	override val isReady: Boolean get() = (getDelegate() as? FirmwareSession)?.isReady ?: true

	override fun observeStatus(enabled: Boolean) = getDelegate().observeStatus(enabled)
		.onStart(StatusStartAction())
		.onEach(IncomingStatusLogger(this))

	override suspend fun submit() {
		(getDelegate() as? FirmwareSession)?.submit()
	}

	override suspend fun fetch() {
		(getDelegate() as? FirmwareSession)?.fetch()
	}

}
