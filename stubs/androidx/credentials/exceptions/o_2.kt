// Stand-in: androidx.credentials' NoCredentialException under its R8 name: a credential request that
// found no credential to offer.
package androidx.credentials.exceptions

class o_2(message: String?) : GetCredentialException("android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL", message)
