// Stand-in: androidx.credentials' GetCredentialUnknownException under its R8 name.
package androidx.credentials.exceptions

class n_2(message: String?) : GetCredentialException("android.credentials.GetCredentialException.TYPE_UNKNOWN", message)
