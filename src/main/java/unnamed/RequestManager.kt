package unnamed

import com.dalbevio.sdk.core.Data
import com.dalbevio.sdk.core.ModuleData
import kotlin.reflect.KClass

/**
 * Sends commands to a device's modules and awaits their replies. Calls run for the module in
 * the caller's side scope (DeviceSides), or for every module when the scope is Global.
 */
public interface RequestManager {
    /** Encodes [command] and writes it; returns once the write is done. */
    public suspend fun writeSuspend(command: ClassFilter)

    /** Writes [command] and waits until the modules acknowledge it. */
    public suspend fun sendRequest(command: ClassFilter)

    /** Writes raw command bytes, unchanged. */
    public suspend fun sendCommand(command: RawCommand)

    /** Writes [sendRequest] and collects one reply of [responseContentClass] per module in scope. */
    public suspend fun <T : ModuleData> queryByClass(sendRequest: ClassFilter, responseContentClass: KClass<T>): Data<T>

    /** Writes [request] and returns the first reply of [responseClass] that [predicate] accepts. */
    public suspend fun <T : Any> queryWithCallback(request: ClassFilter, responseClass: KClass<T>, predicate: (T) -> Boolean = { true }): T

    /** Writes the command of [queryType] and returns the first reply of [responseClass] that [predicate] accepts. */
    public suspend fun <T : Any> PLCastQueryWithCallback(queryType: QueryType, responseClass: KClass<T>, predicate: (T) -> Boolean): T
}

/** The requests PLCastQueryWithCallback sends, by what they ask for. */
public enum class QueryType(public val command: ClassFilter) {
    STATUS(StatusQuery),
    HARDWARE_INFO(SecondEventType),
    BOOTLOADER_INFO(ReadCommandB),
    ACTIVITY_METADATA(ReadCommandA),
    PEER_LINK(SetFlagCommand),
}

/** A device as the activity and profile loaders send to it. */
public interface DeviceTransport : RequestManager {
    /** The name the profile loader writes user settings by. */
    public suspend fun updatePreferences(command: ClassFilter): Unit = writeSuspend(command)
}

/** A device whose embedded processing the configuration loaders set. */
public interface ConfigurableDevice : RequestManager
