// Stand-in: androidx.credentials' CredentialManagerCallback under its R8 name e: where a credential
// request's answer goes, onResult for a result and m for an error.
package androidx.credentials

interface e {
    fun onResult(result: Any?)

    fun m(error: Any?)
}
