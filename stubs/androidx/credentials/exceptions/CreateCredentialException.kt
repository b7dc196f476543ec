// Stand-in: androidx.credentials' CreateCredentialException, a failed credential creation with its
// error type (an android.credentials.CreateCredentialException.TYPE_* name).
package androidx.credentials.exceptions

open class CreateCredentialException(val type: String, message: String?) : Exception(message)
