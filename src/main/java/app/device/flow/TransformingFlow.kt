/*
 * Adapts values from one flow into the shapes another collector expects, with an integer mode
 * choosing one conversion per instance. Each emit call casts the incoming value to the type that
 * mode expects, converts it, and passes the result to the wrapped upstream collector in the same
 * call. The result may be a plain map, a connection or battery record, a device descriptor, or a
 * filtered pass-through. The only state is the fixed upstream and mode, so one instance can serve
 * many emissions in a row. An input of the wrong type fails with ClassCastException before
 * anything is forwarded.
 */
package app.device.flow

import com.elribex.flutter_sdk.models.ConnectState
import com.elribex.flutter_sdk.models.DeviceBattery
import com.elribex.flutter_sdk.models.FailedConnectReason
import com.juul.kable.Advertisement
import com.juul.kable.service
import com.dalbevio.sdk.analysis.SyncState
import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.connection.ConnectionState
import com.dalbevio.sdk.core.connection.DisconnectionReason
import com.dalbevio.sdk.core.device.BatteryLevel
import com.dalbevio.sdk.core.device.DeviceSide
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import preferences.PreferencesSnapshot
import unnamed.ChunkDataMessage
import unnamed.ChunkMode
import unnamed.DeviceData
import unnamed.SensorPayloadCodec
import unnamed.TransferData

/**
 * Converts each incoming value according to [mode] and forwards the result to [upstream].
 */
@OptIn(ExperimentalUuidApi::class)
internal class TransformingFlow(
    private val upstream: FlowCollector<*>,
    private val mode: Int,
) : FlowCollector<Any?>, R0.TransformingFlow, transforms.TransformingFlow {

    override suspend fun emit(value: Any?) {
        // Casts of upstream are unchecked because of generic erasure, so a collector of the wrong
        // element type is only caught where its values are later used.
        when (mode) {
            0 -> (upstream as FlowCollector<Any?>).emit((value as StoreState).let {
                // A StoreValue is unwrapped and a Logger2 rethrows its payload; DisconnectLogLevel
                // and StoreEmpty raise IllegalStateException carrying BUG_MESSAGE.
                when (it) {
                    is StoreValue -> it.b
                    is Logger2 -> throw it.b
                    is DisconnectLogLevel, is StoreEmpty -> error(BUG_MESSAGE)
                    else -> throw NoWhenBranchMatchedException()
                }
            })
            1 -> (upstream as FlowCollector<Map<String, String>>).emit(value.let {
                // Each SyncState becomes a small string map, e.g. Syncing on side LEFT at 40 gives
                // side=LEFT and progress=40.
                when (val state = it as SyncState) {
                    is SyncState.Started -> mapOf(
                        "stage" to "NONE",
                    )
                    is SyncState.Syncing -> mapOf(
                        "side" to state.side.name,
                        "progress" to state.progress.toString(),
                    )
                    is SyncState.Ready -> mapOf(
                        "stage" to "READY",
                    )
                    is SyncState.Synced -> mapOf(
                        "stage" to "SYNCED",
                    )
                    is SyncState.Error -> mapOf(
                        "error" to "Syncing failed: ${state.message}",
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            })
            2 -> (upstream as FlowCollector<ConnectState>).emit(value.let { state ->
                val it = state as ConnectionState
                // The state's class name becomes the ConnectState label; only Disconnected carries
                // a failure reason and only Reconnecting carries the try count.
                when (it) {
                    is ConnectionState.Disconnected -> ConnectState(
                        "Disconnected",
                        when (val reason = it.reason) {
                            is DisconnectionReason.ConnectionLost -> FailedConnectReason(
                                "ConnectionLost",
                                reason.toString(),
                            )

                            DisconnectionReason.ConnectionFailed -> FailedConnectReason(
                                "ConnectionFailed",
                                reason.toString(),
                            )

                            DisconnectionReason.ConnectionTimeout -> FailedConnectReason(
                                "ConnectionTimeout",
                                reason.toString(),
                            )

                            DisconnectionReason.ConnectionUnknown -> FailedConnectReason(
                                "ConnectionUnknown",
                                reason.toString(),
                            )

                            DisconnectionReason.ExplicitDisconnect -> FailedConnectReason(
                                "ExplicitDisconnect",
                                reason.toString(),
                            )

                            DisconnectionReason.NeverConnected -> FailedConnectReason(
                                "NeverConnected",
                                reason.toString(),
                            )

                            else -> throw NoWhenBranchMatchedException()
                        },
                        null,
                    )

                    is ConnectionState.Connecting -> ConnectState("Connecting", null, null)

                    is ConnectionState.Connected -> ConnectState("Connected", null, null)

                    is ConnectionState.Reconnecting -> ConnectState("Reconnecting", null, it.tries)

                    is ConnectionState.Disconnecting -> ConnectState("Disconnecting", null, null)

                    else -> throw NoWhenBranchMatchedException()
                }
            })
            // The value must be a non-null BatteryLevel, since the non-null assertion throws
            // otherwise.
            3 -> (upstream as FlowCollector<DeviceBattery>).emit(value.let {
                it as BatteryLevel?
                DeviceBattery(it!!.side.name, it.level)
            })
            // Passes through only Connected states and silently drops every other value.
            4 -> if (value is ConnectionState.Connected) { (upstream as FlowCollector<ConnectionState.Connected>)
                .emit(value) }
            5 -> (upstream as FlowCollector<ModuleDescriptor>).emit(value.let { v ->
                val adv = v as Advertisement
                val serviceData = adv.serviceData(Uuid.service("battery_service"))
                // The first byte of the battery service data is the level, or null when that
                // service data is absent or empty.
                val batteryLevel = serviceData?.firstOrNull()
                val manufacturerBytes = adv.manufacturerData?.data
                // For manufacturer bytes 01 02 03 04 05 06 52, the address is the hex form of 06
                // 05 04 03 02 01 and the side is right, since 0x52 is 'R'.
                val manufacturerHex = manufacturerBytes?.let { SensorPayloadCodec.toHexString(it) }
                // The first six manufacturer bytes hold the address in reverse order.
                val macAddress = manufacturerBytes
                    ?.takeIf { it.size >= 6 }
                    ?.take(6)
                    ?.reversed()
                    ?.toByteArray()
                    ?.let { SensorPayloadCodec.toHexString(it) }
                // The last manufacturer byte marks the side as 'R' or 'L'.
                val lastByte = manufacturerBytes?.lastOrNull()
                // With no manufacturer data, lastByte is null and the side falls to unknown.
                val side = when (lastByte) {
                    'R'.code.toByte() -> "right"
                    'L'.code.toByte() -> "left"
                    else -> "unknown"
                }
                // The advertisement identifier stands in for the address when fewer than six
                // manufacturer bytes exist or the decoded address fails the validity check.
                ModuleDescriptor(
                    if (macAddress != null && SensorPayloadCodec.isValidMacAddress(macAddress)) macAddress else adv.identifier.toString(),
                    adv.name ?: "Unknown",
                    adv.identifier.toString(),
                    additionalInfo = mapOf(
                        "rssi" to adv.rssi,
                        "txPower" to adv.txPower.toString(),
                        "battery_level" to (batteryLevel?.toString() ?: ""),
                        "manufacturer_data" to (manufacturerHex ?: ""),
                        "side" to side,
                    )
                )
            })
            // The number is truncated before the comparison, so 0.5 becomes 0 and maps to false
            // while 1 maps to true.
            6 -> (upstream as FlowCollector<Boolean>).emit(value.let {
                (it as Number).toInt() > 0
            })
            7 -> (upstream as FlowCollector<ModuleDescriptor>).emit(value.let {
                val pair = value as Pair<ModuleDescriptor, Number>
                val descriptor = pair.first
                val distance = pair.second
                // A descriptor whose additionalInfo is null keeps it null; otherwise distance is
                // added as a Float, so 3 becomes 3.0f, replacing any earlier distance entry.
                descriptor.copy(
                    additionalInfo = descriptor.additionalInfo?.plus(
                        mapOf("distance" to distance.toDouble().toFloat())
                    )
                )
            })
            // Unlike mode 9, a value that is not a ChunkDataMessage throws here instead of being
            // dropped, and only Standard mode messages are forwarded.
            8 -> if ((value as ChunkDataMessage).mode == ChunkMode.Standard) { (upstream as FlowCollector<ChunkDataMessage>)
                .emit(value) }
            9 -> if (value is ChunkDataMessage) { (upstream as FlowCollector<ChunkDataMessage>)
                .emit(value) }
            // Modes 10 and 11 differ only in the side attached to the TransferData.
            10 -> (upstream as FlowCollector<DeviceData>).emit(value.let {
                DeviceData(it as TransferData, DeviceSide.Left)
            })
            11 -> (upstream as FlowCollector<DeviceData>).emit(value.let {
                DeviceData(it as TransferData, DeviceSide.Right)
            })
            // Emits two readings from one array, right from index 0 before left from index 2; an
            // array shorter than three bytes throws only after the right reading has been sent.
            12 -> {
                val bytes = value as ByteArray
                (upstream as FlowCollector<BatteryLevel>).emit(BatteryLevel(DeviceSide.Right, bytes[0].toInt()))
                (upstream as FlowCollector<BatteryLevel>).emit(BatteryLevel(DeviceSide.Left, bytes[2].toInt()))
            }
            13 -> (upstream as FlowCollector<Set<String>>).emit(value.let {
                val preferences = value as PreferencesSnapshot
                // Only the key names are forwarded, so a change to a stored value alone gives the
                // same set.
                preferences.all().keys
            })
            // Collects the whole inner flow into upstream, so this emit returns only after that
            // flow completes.
            14 -> (upstream as FlowCollector<Any?>).emitAll(value as Flow<Any?>)
            else -> if (value != null) { (upstream as FlowCollector<Any>).emit(value) }
        }
    }

    companion object {
        /**
         * Raised by mode 0 for the two store states that should not reach this adapter.
         */
        private const val BUG_MESSAGE =
            "This is a bug in DataStore. Please file a bug at: " +
                    "https://issuetracker.google.com/issues/new?component=907884&template=1466542"
    }
}
