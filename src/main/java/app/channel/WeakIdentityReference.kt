/*
 * Makes equality and hashing of a weak reference follow its referent's identity. The hash is taken
 * at construction, so it stays fixed after the referent is collected, when only the same reference
 * object is equal.
 */
package app.channel

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

class WeakIdentityReference(referent: Any, queue: ReferenceQueue<Any>? = null) : WeakReference<Any>(referent, queue) {
    val identityHash = System.identityHashCode(referent)

    override fun equals(other: Any?): Boolean {
        val target = get()
        return if (target != null) {
            other is WeakIdentityReference && other.get() === target  // same referent by identity
        } else {
            this === other
        }
    }

    override fun hashCode(): Int = identityHash
}
