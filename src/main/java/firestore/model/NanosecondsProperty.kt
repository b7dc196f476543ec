/*
 * Exposes Timestamp.nanoseconds as a Kotlin property reference, with get reading the Int from a
 * Timestamp receiver.
 */
package firestore.model

import com.google.firebase.Timestamp
import kotlin.jvm.internal.PropertyReference1Impl

class NanosecondsProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any {
        return ((receiver as Timestamp).nanoseconds)
    }

    companion object {
        @JvmField
        val INSTANCE = NanosecondsProperty(Timestamp::class.java, "nanoseconds", "getNanoseconds()I", 0)
    }
}
