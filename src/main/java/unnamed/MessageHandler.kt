package unnamed

/**
 * Gives the channel that serves one request, opening it first if needed; may suspend.
 */
public interface MessageHandler {
    suspend fun handle(message: BaseMessage): FirmwareApi
}
