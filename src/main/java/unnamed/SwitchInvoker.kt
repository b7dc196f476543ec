/*
 * Packs three untyped arguments and a kind code into a no-argument function whose body the kind
 * selects. Kind 0 cancels three jobs, kind 1 builds a conflicting-field-values message, and any
 * other kind cleans a handshake's peer certificates for the address host.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.Job
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import r8.FieldHolder
import gc.FieldDescriptor

class SwitchInvoker(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int) : () -> Any? {
    /**
     * Arguments that do not match the types the kind expects fail their casts here.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (first as Job).cancel(null)
                (second as Job).cancel(null)
                (third as Job).cancel(null)
                return Unit
            }
            1 -> return "Attempting to assign conflicting values '" +
                    first + "' and '" +
                    (second as String) + "' to field '" +
                    ((third as FieldHolder).descriptor as FieldDescriptor).name + "'"
            else -> return (first as CertificatePinner).certificateChainCleaner!!.clean(
                (second as Handshake).peerCertificates, (third as Address).url.host
            )
        }
    }
}
