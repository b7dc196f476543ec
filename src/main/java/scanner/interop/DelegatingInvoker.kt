/*
 * Dispatches a one-argument call to one of many receiver methods, chosen by a fixed kind number,
 * so a single callable function reference can serve all of them. Each branch casts the stored
 * receiver and the argument to the types its target expects, so a mismatched pair fails with
 * ClassCastException. Kinds 0 to 2 delete stored entries by id under the store's lock. The other
 * kinds forward to header lookup, logging, authentication, value filtering, label mapping, scanner
 * creation or bridge event handling.
 */
package scanner.interop

import CoroutineTypes.LogSink
import text.LogStrings
import app.bridge2.BridgeSink
import app.collection.CollectionUtils
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.dalbevio.dfu.DfuUtils
import dev.steenbakker.mobile_scanner.MobileScanner
import format.ClassCheck
import format.FieldDescriptor
import format.LogFilter
import format.ValuePredicate
import format.ValueMapping
import io.ktor.client.engine.okhttp.i
import io.ktor.http.Headers
import io.ktor.http.s_2
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import request.RequestData
import unnamed.AuthClient
import host.BridgeHost
import event.BridgeEvent
import results.ResultWrapper

class DelegatingInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    /**
     * The kind is set at construction, so each instance always takes the same branch, and any kind
     * not listed falls to the bridge-event branch.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val value = (arg as Number).toLong()
            val store = receiver as EventStore
            // Locking on the store itself serializes the removal with other code synchronized on
            // that same store instance.
            synchronized(store) {
                store.removeEntry(value, "events")
            }
            Unit
        }
        1 -> {
            val value = (arg as Number).toLong()
            val store = receiver as EventStore
            synchronized(store) {
                store.removeEntry(value, "identifys")
            }
            Unit
        }
        2 -> {
            val value = (arg as Number).toLong()
            val store = receiver as EventStore
            synchronized(store) {
                // Identify-interceptor removal is skipped when the store version is below 4, and
                // the branch still returns Unit.
                if (store.version >= 4) {
                    store.removeEntry(value, "identify_interceptor")
                }
            }
            Unit
        }
        3 -> (receiver as s_2).j(arg as String)
        4 -> (receiver as s_2).c(arg as String)
        5 -> (receiver as Headers).get(arg as String)
        6 -> (receiver as Headers).c(arg as String)
        7 -> {
            (receiver as LogSink).write(arg as Throwable)
            Unit
        }
        8 -> (receiver as AuthClient).authenticate(arg as Continuation<*>)
        9 -> (receiver as AuthClient).authenticate(arg as Continuation<*>)
        10 -> (receiver as AuthClient).authenticate(arg as Continuation<*>)
        11 -> (receiver as AuthClient).authenticate(arg as Continuation<*>)
        12 -> (receiver as AuthClient).authenticate(arg as Continuation<*>)
        13 -> (receiver as LogFilter).filter(arg) as ResultWrapper?
        14 -> {
            val descriptor = receiver as FieldDescriptor
            val mapping: ValueMapping = descriptor.mapping
            // The getter converts the argument to an integer, and subtracting the mapping offset
            // turns it into a label index; for example, offset 1 and value 3 select index 2, the
            // third label.
            val index = (mapping.getter.convert(arg) as Number).toInt()
            // When the label lookup yields null, the result is a message naming the raw value and
            // the field name instead.
            CollectionUtils.elementAtOrNull(index - mapping.offset, descriptor.labels) as String?
                ?: DfuUtils.appendTwo(
                    LogStrings.startMessage(
                        "The value ",
                        index,
                        " of ",
                    ),
                    mapping.fieldName,
                    " does not have a corresponding string representation",
                )
        }
        15 -> (receiver as LogFilter).values.get(arg)
        16 -> (receiver as ValuePredicate).test(arg)
        17 -> {
            // Only requires the receiver to be present.
            receiver as ClassCheck
            true
        }
        18 -> (receiver as LogFilter).filter(arg) as Int?
        19 -> (receiver as LogFilter).filter(arg) as Int?
        20 -> i.a(receiver as i, arg as RequestData)
        21 -> (receiver as MobileScanner.Companion).defaultBarcodeScannerFactory(arg as BarcodeScannerOptions)
        else -> {
            ((receiver as BridgeHost) as BridgeSink).handleEvent(arg as BridgeEvent)
            Unit
        }
    }
}
