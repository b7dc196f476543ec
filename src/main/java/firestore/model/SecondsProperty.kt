/*
 * Exposes Timestamp.seconds as a Kotlin property reference. get casts the receiver to Timestamp,
 * so any other receiver throws ClassCastException.
 */
package firestore.model

import com.google.firebase.Timestamp
import kotlin.jvm.internal.PropertyReference1Impl

class SecondsProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any {
        return ((receiver as Timestamp).seconds)
    }

    companion object {
        /**
         * The descriptor getSeconds()J names a getter returning long.
         */
        @JvmField
        val INSTANCE = SecondsProperty(Timestamp::class.java, "seconds", "getSeconds()J", 0)
    }
}
