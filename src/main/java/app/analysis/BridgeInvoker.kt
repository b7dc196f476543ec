package app.analysis

import flow.WrappedFlow
import app.json.JsonMaps
import com.dalbevio.sdk.getDefaultMediaUploader
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.i
import kotlin.jvm.internal.u_2

/**
 * Bound callable reference to a bridge method; [kind] selects which method body runs.
 */
open class BridgeInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : i(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Kind is fixed at construction; kinds 0 to 6 are handled here, and any other kind treats
        // the receiver as a one-argument function and passes only p1.
        when (this.kind) {
            0 -> {
                val json = p1 as String?
                JsonMaps.fromJson(json!!)["message"] as String
                // Returns null even when parsing succeeds, but a null json or a missing or
                // non-string "message" still throws first.
                return null
            }
            1 -> {
                val json = p1 as String?
                val enabled = JsonMaps.fromJson(json!!)["enabled"] as Boolean
                // When DalbevioBridge.dalbevio is null the call is skipped and null is still
                // returned.
                DalbevioBridge.dalbevio?.setDataCompressionEnabled(enabled)
                return null
            }
            // Null both when dalbevio is unset and when it has no version.
            2 -> return DalbevioBridge.dalbevio?.version
            3 -> return null
            4 -> return null
            5 -> {
                val json = p1 as String?
                val map = JsonMaps.fromJson(json!!)
                val filePath = map["filePath"] as String
                // "filePath" and "zhUserId" must both be strings.
                val uploader = getDefaultMediaUploader(map["zhUserId"] as String)
                val holder = u_2()
                val flow = uploader.upload(filePath)
                return WrappedFlow(flow, holder, 0)
            }
            6 -> {
                // p2 must be the caller's Continuation. The result is either the created value or
                // the coroutine suspension marker.
                val json = p1 as String?
                val continuation = p2 as Continuation<Any?>
                // Calls the suspend method with the caller's continuation.
                return (UserBridge::createDalbevioUser as Function3<UserBridge, String?, Continuation<Any?>, Any?>)
                    .invoke(receiver as UserBridge, json, continuation)
            }
            else -> return (receiver as Function1<Any?, Any?>).invoke(p1)
        }
    }
}
