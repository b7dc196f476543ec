// Stand-in: androidx.credentials' GetCredentialException, a failed credential request with its error
// type (an android.credentials.GetCredentialException.TYPE_* name).
package androidx.credentials.exceptions

open class GetCredentialException(val type: String, message: String?) : Exception(message)
