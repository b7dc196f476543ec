// Stand-in: androidx.credentials' play-services CredentialProviderBaseController, with the two
// Companion members ChannelHandler kinds 2-6 call: the get / create exception of an error type.
package androidx.credentials.playservices.controllers

open class CredentialProviderBaseController {
    /** A credential request that failed with [type] (a GetCredential / CreateCredential error type). */
    class CredentialException(val type: String, message: String?) : Exception(message)

    companion object {
        fun getCredentialExceptionTypeToException(type: String?, message: String?): CredentialException =
            CredentialException(type ?: "android.credentials.GetCredentialException.TYPE_UNKNOWN", message)

        fun createCredentialExceptionTypeToException(type: String?, message: String?): CredentialException =
            CredentialException(type ?: "android.credentials.CreateCredentialException.TYPE_UNKNOWN", message)
    }
}
