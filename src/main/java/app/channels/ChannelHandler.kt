/*
 * Routes two-argument calls to the branch picked by kind. Kinds 0 and 1 answer Flutter
 * method-channel calls for audio players, one player per playerId and plugin-wide. Kinds 2 to 6
 * map credential error strings to exceptions. Later kinds parse JSON argument strings and call the
 * analysis, device and SDK commands, mostly as suspend calls that take arg2 as the Continuation.
 * Per-player calls share the plugin's players map, where "create" must add an id before any other
 * call for that id. SDK initialization, the final branch, runs only while SdkCommands.dalbevio is
 * null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.channels

import A9.h
import A9.l_2
import Cc.a_2
import Cc.d_2
import Cc.e
import Cc.f_2
import Cc.g_2
import R0.v_2
import Ub.U_2
import analysis.AnalysisManager
import analysis.FlowAdapter
import android.bluetooth.BluetoothAdapter
import android.media.AudioManager
import androidx.credentials.playservices.controllers.CredentialProviderBaseController
import com.dalbevio.sdk.AuthorizationSecrets
import com.dalbevio.sdk.InternalRegions
import com.dalbevio.sdk.Region
import com.dalbevio.sdk.Regions
import com.dalbevio.sdk.Dalbevio
import com.dalbevio.sdk.createDalbevioSecrets
import app.analysis.AnalysisCommands
import commands.DeviceCommands
import commands.SdkCommands
import device.DeviceFlowBlock
import app.device.DeviceManager
import io.flutter.plugin.common.MethodChannel
import json.JsonParser
import kotlinx.coroutines.flow.x0_2
import app.collection.o_2
import xyz.luan.audioplayers.player.WrappedPlayer
import java.io.FileNotFoundException
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.i

/**
 * The first six constructor parameters go unchanged to the base class i, and only kind is read
 * here. Every branch casts its arguments and the bound receiver to the types it expects, so
 * pairing a kind with the wrong receiver or arguments throws ClassCastException.
 */
class ChannelHandler(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int // selects which bound function this reference invokes
) : i(arity, boundReceiver, owner, name, signature, flags), (Any?, Any?) -> Any? {

    /**
     * Returns false when the device has no default adapter, and also when the lookup or the
     * isEnabled read throws, so callers never see an exception from this check.
     */
    private fun isBluetoothEnabled(): Boolean {
        return try {
            @Suppress("DEPRECATION")
            val adapter = BluetoothAdapter.getDefaultAdapter()
            adapter != null && adapter.isEnabled
        } catch (exception: Exception) {
            false
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        // Kinds 0 through 28 are listed one by one, and any other value falls to the SDK
        // initialization branch at the end.
        return when (kind) {
            0 -> {
                // audioplayers, per player
                val call = arg1 as l_2
                val result = arg2 as MethodChannel.Result
                val plugin = receiver as d_2
                // A call without playerId returns at once, and no method on result is called.
                val playerId = call.a<String>("playerId") ?: return Unit
                val method = call.a
                val players = plugin.e
                if (method == "create") {
                    // The events name is the fixed prefix plus the playerId, so id "p1" ends in
                    // "/events/p1". Repeating "create" with an id already in the map replaces the
                    // stored player and does nothing with the earlier one.
                    val eventHandler = e(h(plugin.c, "xyz.luan/audioplayers/events/" + playerId))
                    val audioContext = a_2.b(plugin.f)
                    val soundPoolManager = plugin.d
                    players[playerId] = WrappedPlayer(plugin, eventHandler, audioContext, soundPoolManager)
                    result.success(1)
                } else {
                    // This lookup sits outside the try below, so an unknown or disposed id throws
                    // out of invoke instead of being sent back through result.error.
                    val player = players[playerId] ?: error("Player has not yet been created or has already been disposed.")
                    try {
                        val eventHandler = player.b
                        when (method) {
                            "getCurrentPosition" -> {
                                // Replies null while m is false. The early return keeps the shared
                                // success(1) below from sending a second reply.
                                result.success(if (player.m) player.e?.f() else null)
                                return Unit
                            }
                            "setPlayerMode" -> {
                                // The mode text is split at dots before it is turned into an enum
                                // name. valueOf throws for an unknown name, and the catch below
                                // turns that into an AndroidAudioError reply.
                                val playerMode = call.a<String>("playerMode")?.let {
                                    f_2.valueOf(android.support.v4.media.session.b_2.R(o_2.W0(Kb.l_2.d1(it, charArrayOf('.'))) as String))
                                } ?: error("playerMode is required")
                                player.g(playerMode)
                            }
                            "setBalance" -> {
                                val balance = (call.a<Double>("balance") ?: error("balance is required")).toFloat()
                                // Nothing happens when the balance is unchanged. A new value is
                                // always stored in h, but it reaches e only while l is false,
                                // together with the current volume g.
                                if (player.h != balance) {
                                    player.h = balance
                                    if (!player.l) {
                                        player.e?.let { WrappedPlayer.j(it, player.g, balance) }
                                    }
                                }
                            }
                            "emitLog" -> {
                                val message = call.a<String>("message") ?: error("message is required")
                                player.c(message)
                            }
                            "resume" -> {
                                // Resume does nothing while n or l is already set, and n is set
                                // before any other work. When e is null, a new instance is made
                                // with b() and, if source f exists, f is attached to it. When e
                                // already exists, f() is called only if m is set.
                                if (!player.n && !player.l) {
                                    player.n = true
                                    if (player.e == null) {
                                        val created = player.b()
                                        player.e = created
                                        val source = player.f
                                        if (source != null) {
                                            created.j(source)
                                            player.a(created)
                                        }
                                    } else if (player.m) {
                                        player.f()
                                    }
                                }
                            }
                            "setPlaybackRate" -> {
                                val rate = (call.a<Double>("playbackRate") ?: error("playbackRate is required")).toFloat()
                                if (player.i != rate) {
                                    player.i = rate
                                    // While n is false the rate is only stored in i, and e is not
                                    // called.
                                    if (player.n) {
                                        player.e?.A(rate)
                                    }
                                }
                            }
                            "setSourceUrl" -> {
                                val url = call.a<String>("url") ?: error("url is required")
                                // isLocal defaults to false when the argument is absent.
                                val isLocal = call.a<Boolean>("isLocal") ?: false
                                try {
                                    player.i(Ec.d_2(url, isLocal))
                                } catch (exception: FileNotFoundException) {
                                    result.error(
                                        "AndroidAudioError",
                                        "Failed to set source. For troubleshooting, see: https://github.com/bluefireteam/audioplayers/blob/main/troubleshooting.md",
                                        exception
                                    )
                                    return Unit
                                }
                            }
                            "seek" -> {
                                var position = call.a<Int>("position") ?: error("position is required")
                                // Example: position 5000 with m false stores 5000 in o. With m
                                // true and e either null or z() false, o(5000) is sent on e at
                                // once and o becomes -1. With m true and z() true, 5000 is stored
                                // in o.
                                if (player.m) {
                                    val current = player.e
                                    if (current == null || !current.z()) {
                                        player.e?.o(position)
                                        position = -1
                                    }
                                }
                                player.o = position
                            }
                            "stop" -> player.k()
                            "getDuration" -> {
                                result.success(if (player.m) player.e?.x() else null)
                                return Unit
                            }
                            "pause" -> player.d()
                            "setVolume" -> {
                                val volume = (call.a<Double>("volume") ?: error("volume is required")).toFloat()
                                if (player.g != volume) {
                                    player.g = volume
                                    if (!player.l) {
                                        player.e?.let { WrappedPlayer.j(it, volume, player.h) }
                                    }
                                }
                            }
                            "emitError" -> {
                                val code = call.a<String>("code") ?: error("code is required")
                                val message = call.a<String>("message") ?: error("message is required")
                                // When eventHandler.b is null the error is dropped, and the call
                                // still replies success(1).
                                eventHandler.b?.b(code, message, null)
                            }
                            "release" -> player.e()
                            "dispose" -> {
                                // Dispose runs e(), then closes b and clears it, then calls
                                // c.a(null), and only then removes the id. After removal, later
                                // calls for this id hit the lookup error above.
                                player.e()
                                eventHandler.b?.let {
                                    it.a()
                                    eventHandler.b = null
                                }
                                eventHandler.c.a(null)
                                players.remove(playerId)
                            }
                            "setSourceBytes" -> {
                                val bytes = call.a<ByteArray>("bytes") ?: error("bytes are required")
                                player.i(Ec.b_2(bytes))
                            }
                            "setAudioContext" -> player.l(android.support.v4.media.session.b_2.g(call))
                            "setReleaseMode" -> {
                                val releaseMode = call.a<String>("releaseMode")?.let {
                                    g_2.valueOf(android.support.v4.media.session.b_2.R(o_2.W0(Kb.l_2.d1(it, charArrayOf('.'))) as String))
                                } ?: error("releaseMode is required")
                                // The mode is stored only when it changes, and it is pushed to e
                                // only while l is false. Only LOOP passes true.
                                if (player.j != releaseMode) {
                                    player.j = releaseMode
                                    if (!player.l) {
                                        player.e?.b(releaseMode == g_2.LOOP)
                                    }
                                }
                            }
                            else -> {
                                // Returns so the shared success(1) is not sent after
                                // notImplemented.
                                result.notImplemented()
                                return Unit
                            }
                        }
                        // The single success reply for every branch that did not reply and return
                        // on its own.
                        result.success(1)
                    } catch (exception: Exception) {
                        // Any Exception thrown inside the try becomes one error reply. Its message
                        // may be null.
                        result.error("AndroidAudioError", exception.message, exception)
                    }
                }
                Unit
            }
            1 -> {
                // audioplayers, global
                val call = arg1 as l_2
                val result = arg2 as MethodChannel.Result
                val plugin = receiver as d_2
                when (call.a) {
                    "emitLog" -> {
                        val message = call.a<String>("message") ?: error("message is required")
                        plugin.b(message)
                        result.success(1)
                    }
                    "init" -> {
                        val players = plugin.e
                        // Init runs the same three clean-up steps as dispose for every stored
                        // player, then empties the map in one go, so no player survives an init.
                        for (player in players.values) {
                            player.e()
                            val eventHandler = player.b
                            eventHandler.b?.let {
                                it.a()
                                eventHandler.b = null
                            }
                            eventHandler.c.a(null)
                        }
                        players.clear()
                        result.success(1)
                    }
                    "emitError" -> {
                        val code = call.a<String>("code") ?: error("code is required")
                        val message = call.a<String>("message") ?: error("message is required")
                        // Uses the plugin-level handler a.b rather than a player's handler. When b
                        // is null nothing is sent, but success(1) is still returned.
                        plugin.a.b?.b(code, message, null)
                        result.success(1)
                    }
                    "setAudioContext" -> {
                        val audioManager: AudioManager = plugin.a()
                        // The new audio context is stored before its fields are read, so mode and
                        // speakerphone come from the incoming call rather than the previous
                        // context.
                        plugin.f = android.support.v4.media.session.b_2.g(call)
                        audioManager.mode = plugin.f.f
                        @Suppress("DEPRECATION")
                        audioManager.isSpeakerphoneOn = plugin.f.a
                        result.success(1)
                    }
                    else -> result.notImplemented()
                }
                Unit
            }
            // Kinds 2 to 6 pass the two strings to the companion and return the exception it
            // builds. Kinds 2, 5 and 6 use the get-credential mapping, and kinds 3 and 4 use the
            // create-credential mapping.
            2 -> (receiver as CredentialProviderBaseController.Companion).getCredentialExceptionTypeToException(arg1 as String, arg2 as String)
            3 -> (receiver as CredentialProviderBaseController.Companion).createCredentialExceptionTypeToException(arg1 as String, arg2 as String)
            4 -> (receiver as CredentialProviderBaseController.Companion).createCredentialExceptionTypeToException(arg1 as String, arg2 as String)
            5 -> (receiver as CredentialProviderBaseController.Companion).getCredentialExceptionTypeToException(arg1 as String, arg2 as String)
            6 -> (receiver as CredentialProviderBaseController.Companion).getCredentialExceptionTypeToException(arg1 as String, arg2 as String)
            7 -> {
                // analysisSyncState
                val analysisId = JsonParser.fromJson2(arg1 as String)["analysisId"] as String
                val analysis = AnalysisManager.analyses[analysisId]
                    ?: throw IllegalArgumentException("Analysis does not exist")
                // Returns the sync-state flow wrapped in a FlowAdapter with 0 as its second
                // argument, instead of a single value.
                FlowAdapter(analysis.observeSyncState(), 0)
            }
            8 -> {
                // analysisIsSyncing
                val analysisId = JsonParser.fromJson2(arg1 as String)["analysisId"] as String
                val analysis = AnalysisManager.analyses[analysisId]
                    ?: throw IllegalArgumentException("Analysis does not exist")
                // Same lookup and failures as kind 7, but returns the current isSyncing value
                // directly.
                analysis.isSyncing
            }
            9 -> (receiver as AnalysisCommands).calculateAnalysis(arg1 as String, arg2 as Continuation<Any?>)
            10 -> {
                // createAnalysis
                val params = JsonParser.fromJson2(arg1 as String)
                // Each field uses a safe cast and throws its own message when missing. Numeric
                // fields accept any Number, so an age of 30.7 becomes 30 through toInt. embedded
                // must be a real Boolean, so the string "true" is rejected.
                val rightMacAddress = params["rightMacAddress"] as? String ?: throw IllegalArgumentException("Missing rightMacAddress")
                val zhUserId = params["zhUserId"] as? String ?: throw IllegalArgumentException("Missing zhUserId")
                val type = params["type"] as? String ?: throw IllegalArgumentException("Missing type")
                val age = (params["age"] as? Number)?.toInt() ?: throw IllegalArgumentException("Missing or invalid age")
                val height = (params["height"] as? Number)?.toDouble() ?: throw IllegalArgumentException("Missing or invalid height")
                val weight = (params["weight"] as? Number)?.toDouble() ?: throw IllegalArgumentException("Missing or invalid weight")
                val gender = params["gender"] as? String ?: throw IllegalArgumentException("Missing gender")
                val shoeSize = (params["shoeSize"] as? Number)?.toDouble() ?: throw IllegalArgumentException("Missing or invalid shoeSize")
                val embedded = params["embedded"] as? Boolean ?: throw IllegalArgumentException("Missing or invalid embedded")
                val created = AnalysisManager.createAnalysis(
                    rightMacAddress, zhUserId, type, age, height, weight, gender, shoeSize, embedded,
                    arg2 as Continuation<Any?>
                )
                // The suspension marker is passed through so the caller stays suspended, and any
                // other result is replaced by Unit.
                if (created == za.a_2.COROUTINE_SUSPENDED) created else Unit
            }
            // Only the Continuation is used, and arg1 is ignored.
            11 -> AnalysisManager.disposeAnalysis(arg2 as Continuation<Any?>)
            12 -> (receiver as AnalysisCommands).getRightImuId(arg1 as String, arg2 as Continuation<Any?>)
            13 -> (receiver as AnalysisCommands).getAnalysisResult(arg1 as String, arg2 as Continuation<Any?>)
            14 -> (receiver as AnalysisCommands).getSavedAnalysisResult(arg1 as String, arg2 as Continuation<Any?>)
            15 -> (receiver as AnalysisCommands).removeAnalysisPendingData(arg1 as String, arg2 as Continuation<Any?>)
            16 -> (receiver as AnalysisCommands).syncAnalysis(arg1 as String, arg2 as Continuation<Any?>)
            17 -> (receiver as AnalysisCommands).updateAnalysisAnamnesisInfo(arg1 as String, arg2 as Continuation<Any?>)
            18 -> (receiver as AnalysisCommands).updateAnalysisConfiguration(arg1 as String, arg2 as Continuation<Any?>)
            19 -> {
                // performFirmwareUpdate
                val params = JsonParser.fromJson2(arg1 as String)
                // Unlike kind 10, these are hard casts, so a missing key fails as a cast exception
                // with no field-specific message.
                val rightMacAddress = params["rightMacAddress"] as String
                val zhUserId = params["zhUserId"] as String
                DeviceManager.performFirmwareUpdate(rightMacAddress, zhUserId, arg2 as Continuation<Any?>)
            }
            20 -> {
                // monitorConnectState
                val rightMacAddress = JsonParser.fromJson2(arg1 as String)["rightMacAddress"] as String
                DeviceManager.observeConnectionState(rightMacAddress, arg2 as Continuation<Any?>)
            }
            21 -> {
                // monitorDeviceBattery
                val rightMacAddress = JsonParser.fromJson2(arg1 as String)["rightMacAddress"] as String
                DeviceManager.observeBatteryLevels(rightMacAddress, arg2 as Continuation<Any?>)
            }
            // Ignores both arguments and the receiver.
            22 -> x0_2.r(v_2(DeviceFlowBlock(2, null)), U_2.a)
            23 -> (receiver as DeviceCommands).connectToDevice(arg1 as String, arg2 as Continuation<Any?>)
            24 -> (receiver as DeviceCommands).disconnectFromDevice(arg1 as String, arg2 as Continuation<Any?>)
            25 -> {
                // startGaitAnalysis
                val params = JsonParser.fromJson2(arg1 as String)
                val rightMacAddress = params["rightMacAddress"] as String
                val zhUserId = params["zhUserId"] as String
                DeviceManager.startGaitAnalysis(rightMacAddress, zhUserId, arg2 as Continuation<Any?>)
            }
            26 -> {
                // stopAndCancelGaitAnalysis
                val rightMacAddress = JsonParser.fromJson2(arg1 as String)["rightMacAddress"] as String
                val stopped = DeviceManager.stopAndCancelGaitAnalysis(rightMacAddress, arg2 as Continuation<Any?>)
                // As in kind 10, only the suspension marker is passed on, and any completed result
                // becomes Unit.
                if (stopped == za.a_2.COROUTINE_SUSPENDED) stopped else Unit
            }
            27 -> {
                // Cancels the current job, if any, and then clears the reference. With no job this
                // only assigns null.
                DeviceManager.activeJob?.cancel(null)
                DeviceManager.activeJob = null
                Unit
            }
            // The Boolean result is returned boxed as the Any? result.
            28 -> isBluetoothEnabled()
            else -> {
                // initialize, only once
                if (SdkCommands.dalbevio == null) {
                    val params = JsonParser.fromJson2(arg1 as String)
                    val appId = params["appId"] as String
                    val apiKey = params["apiKey"] as String
                    val apiSecret = params["apiSecret"] as String
                    val region = params["region"] as String
                    val authSecrets: AuthorizationSecrets = createDalbevioSecrets(appId, apiKey, apiSecret)
                    // "bh-staging", "bh-prod" and "cn-prod" map to fixed regions, and any other
                    // string goes through the else branch.
                    val dalbevioRegion: Region = when (region) {
                        "bh-staging" -> InternalRegions.ElribexHealth.Staging
                        "bh-prod" -> Regions.Global.ElribexHealth
                        "cn-prod" -> Regions.China.ElribexHealth
                        // never true: the empty string's hash code is 0
                        else -> if (region.hashCode() == 111524767 && region == "") InternalRegions.ElribexHealth.Dev else InternalRegions.CnQa
                    }
                    // The result is nullable, as the safe call below shows. A null is stored as
                    // is, which leaves the guard above open, so the next call tries to initialize
                    // again.
                    val dalbevio = Dalbevio.Companion.initialize(authSecrets, dalbevioRegion)
                    SdkCommands.dalbevio = dalbevio
                    // Data compression is turned off right after a successful initialize, before
                    // any other command can use the SDK.
                    dalbevio?.setDataCompressionEnabled(false)
                }
                // Returns null whether or not initialization ran, so callers cannot tell from the
                // result which case happened.
                null
            }
        }
    }
}
