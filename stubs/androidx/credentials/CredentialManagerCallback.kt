// Stand-in: androidx.credentials' CredentialManagerCallback: told the result or the error of a request.
package androidx.credentials

interface CredentialManagerCallback<R, E : Throwable> {
    fun onResult(result: R)

    fun onError(e: E)
}
