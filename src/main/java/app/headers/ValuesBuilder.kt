/*
 * Keeps two mutable fields whose meaning depends on the constructor used. That lets one class act
 * as a one-shot builder of sparse boolean flags, a name-to-values multimap, a text direction
 * resolver, a once-only key event responder, or the holder of a registered auth broadcast
 * receiver. Each method casts map to the type it needs, so a method works only on an instance
 * whose map holds that type. built is reused in the same way: it is a one-shot guard, the default
 * right-to-left answer, or the case-insensitivity choice.
 */
package app.headers

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Parcelable
import android.util.SparseBooleanArray
import android.view.KeyEvent

import androidx.camera.camera2.internal.W0_2

import app.auth.AssertionResult
import app.auth.AuthOperation
import app.broadcast.LocalBroadcaster
import app.flags.BooleanFlags
import app.keys.PendingKeyEvent
import app.parcel.ParcelableSerializer
import app.text.DirectionAlgorithm
import app.text.TextDirections
import app.util.StateChecks

import com.google.android.gms.internal.firebase_auth_api.zzajb
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.FirebaseAuth

import io.ktor.util.StringValues

import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap

open class ValuesBuilder : io.ktor.util.t_2 {

    /**
     * Holds the object the active role works on. Methods cast it to SparseBooleanArray, a
     * String-keyed map of lists, PendingKeyEvent or BroadcastReceiver, and isRtl only tests it for
     * null.
     */
    @JvmField
    var map: Any? = null

    /**
     * build, onKeyEventHandled and registerAuthReceiver set it to block a second call, and
     * unregister clears it. The direction and multimap constructors use it instead to store the
     * default RTL answer or the case-insensitivity choice.
     */
    @JvmField
    var built: Boolean = false

    /**
     * Starts the flag-builder role with an empty sparse array that add fills and build hands over.
     */
    constructor() {
        map = SparseBooleanArray()
    }

    /**
     * A null algorithm makes isRtl skip scanning and return defaultIsRtl for any valid arguments.
     */
    constructor(algorithm: DirectionAlgorithm?, defaultIsRtl: Boolean) {
        map = algorithm
        built = defaultIsRtl
    }

    /**
     * true picks io.ktor.util.i as the store, and false picks an insertion-ordered LinkedHashMap
     * with initial capacity 8.
     */
    constructor(caseInsensitiveName: Boolean) {
        built = caseInsensitiveName
        map = if (caseInsensitiveName) io.ktor.util.i<MutableList<String>>() else LinkedHashMap<String, MutableList<String>>(8)
    }

    constructor(flag: Boolean, text: String?) {
        built = flag
        map = text
    }

    // Leaves both fields at their defaults.
    constructor(unused: Int)

    /**
     * Only meant before build, since checkState is given !built. Adding the same flag twice leaves
     * a single true entry.
     */
    fun add(flag: Int) {
        StateChecks.checkState(!built)
        (map as SparseBooleanArray).append(flag, true)
    }

    override fun names(): Set<String> = (map as Map<String, List<String>>).keys

    /**
     * The set is wrapped unmodifiable, so callers cannot remove entries through it.
     */
    override fun b(): Set<Map.Entry<String, List<String>>> = Collections.unmodifiableSet((map as Map<String, List<String>>).entries)

    /**
     * Looks up without creating an entry, so an absent name yields null rather than an empty list.
     */
    override fun c(name: String): List<String>? = (map as Map<String, List<String>>)[name]

    /**
     * Creates an empty ArrayList when name is absent. checkName runs only on that first creation,
     * so each name is checked once.
     */
    fun valuesFor(name: String): MutableList<String> {
        return (map as MutableMap<String, MutableList<String>>).getOrPut(name) {
            checkName(name)
            ArrayList()
        }
    }

    /**
     * The value is checked before valuesFor runs, so a value rejected by checkValue leaves no
     * empty entry behind for a new name.
     */
    fun append2(name: String, value: String) {
        checkValue(value)

        valuesFor(name).add(value)
    }

    /**
     * Returns null both for an unknown name and for a name whose list is empty.
     */
    fun getFirst(name: String): String? {
        return c(name)?.firstOrNull()
    }

    /**
     * Goes through f for each name, so values are added to any already present rather than
     * replacing them.
     */
    fun appendAll(stringValues: StringValues) {
        stringValues.d { name, values ->
            f(name, values)
        }
    }

    /**
     * The entry is created before any value is checked, and each value is checked just before it
     * is added. If checkValue rejects the third of three values, the name exists with the first
     * two added.
     */
    override fun f(name: String, values: List<String>) {
        val list = valuesFor(name)
        values.forEach { value ->
            checkValue(value)
            list.add(value)
        }
    }

    /**
     * Sets built, after which add and a second build no longer pass checkState.
     */
    fun build(): BooleanFlags {
        StateChecks.checkState(!built)
        built = true
        return BooleanFlags(map as SparseBooleanArray)
    }

    fun defaultIsRtl(): Boolean = built

    // Scans the first [count] characters for the first strong direction; falls back to the default.
    fun isRtl(count: Int, text: CharSequence?): Boolean {
        // Rejects a null text, a negative count, or a count larger than text.length, so the scan
        // never indexes past the end. These checks run even when no algorithm is set.
        if (text == null || count < 0 || text.length - count < 0) {
            throw IllegalArgumentException()
        }
        if (map == null) {
            return defaultIsRtl()
        }
        // state 2 means no strong direction found yet, 1 means left-to-right and 0 means
        // right-to-left. The loop stops at the first character that yields 1 or 0.
        var state = 2
        var index = 0
        while (index < count && state == 2) {
            val directionality = Character.getDirectionality(text[index])
            val defaultHeuristic = TextDirections.defaultHeuristic
            // Maps Character directionality codes: 0 (left-to-right) and 14, 15 (LTR embedding,
            // override) give 1, while 1, 2 (right-to-left, Arabic) and 16, 17 (RTL embedding,
            // override) give 0. For "42abc" with count 5, the digits give 2, then 'a' gives 1 and
            // the method returns false.
            state = when (directionality.toInt()) {
                0 -> 1
                1, 2 -> 0
                14, 15 -> 1
                16, 17 -> 0
                else -> 2
            }
            index++
        }
        // Only a right-to-left hit returns true. If no strong character appears within count,
        // including when count is 0, the result falls back to defaultIsRtl.
        if (state != 0) {
            if (state != 1) {
                return defaultIsRtl()
            }
            return false
        }
        return true
    }

    // Dispatches the event onward once every responder has answered and none handled it.
    fun onKeyEventHandled(handled: Boolean) {
        // Each instance accepts exactly one answer, and a second call throws before the shared
        // counter is touched.
        if (built) {
            throw IllegalStateException("The onKeyEventHandledCallback should be called exactly once.")
        }
        built = true
        val pending = map as PendingKeyEvent
        // The counter and flag live on the shared PendingKeyEvent, so answers from several
        // responders combine. With 2 responses expected, false then false reaches 0 and
        // dispatches; if either answer is true, nothing is dispatched.
        val remaining = --pending.remainingResponses
        pending.anyHandled = handled or pending.anyHandled
        val anyHandled = pending.anyHandled
        if (remaining == 0 && !anyHandled) {
            (pending.dispatcher as W0_2).M(pending.event as KeyEvent)
        }
    }

    /**
     * Replaces all values for name with the single value. Because checkValue runs first, a
     * rejected value leaves the old list intact.
     */
    fun set(name: String, value: String) {
        checkValue(value)
        val list = valuesFor(name)
        list.clear()
        list.add(value)
    }

    // Hook for subclasses that validate names.
    open fun checkName(name: String) {
    }

    // Hook for subclasses that validate values.
    open fun checkValue(value: String) {
    }

    /**
     * Registers at most once per instance. The receiver is kept in map and built is set so that
     * unregister can find and remove it, and a repeated call returns false.
     */
    fun registerAuthReceiver(
        activity: Activity,
        source: TaskCompletionSource<*>,
        auth: FirebaseAuth,
        operation: AuthOperation
    ): Boolean {
        if (!built) {
            val receiver = AuthIntentReceiver(this, activity, source, auth, operation)
            map = receiver
            LocalBroadcaster.getInstance(activity).registerReceiver(
                receiver,
                IntentFilter("com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT")
            )
            built = true
            return true
        }
        return false
    }

    companion object {
        @JvmField
        var instance: ValuesBuilder? = null

        /**
         * Rebuilds the request from the byte extra using the zzajb creator, then passes the result
         * of zzc(true) to AssertionResult.from.
         */
        @JvmStatic
        fun resultFromIntent(intent: Intent): AssertionResult {
            val creator: Parcelable.Creator<zzajb> = zzajb.CREATOR
            val bytes = intent.getByteArrayExtra("com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST")
            val request = (if (bytes == null) null else ParcelableSerializer.fromBytes(bytes, creator)) as zzajb?
            return AssertionResult.from(request!!.zzc(true))
        }

        /**
         * Acts on the shared instance, not on context. It clears built so registerAuthReceiver can
         * register again, unregisters the stored receiver if one is set, and empties map.
         */
        @JvmStatic
        fun unregister(context: Context) {
            val current = instance!!
            current.built = false
            if (current.map != null) {
                LocalBroadcaster.getInstance(context).unregisterReceiver(instance!!.map as BroadcastReceiver)
            }
            instance!!.map = null
        }
    }
}
