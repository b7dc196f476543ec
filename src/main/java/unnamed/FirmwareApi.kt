package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * A module's channel for one request (a GATT characteristic, or a link built over one):
 * observeStatus gives the bytes it reports and sendPayload writes to it and may suspend.
 */
public interface FirmwareApi {
    val config: BaseMessage

    fun observeStatus(toggle: Boolean): Flow<ByteArray>

    suspend fun sendPayload(payload: ByteArray)
}
