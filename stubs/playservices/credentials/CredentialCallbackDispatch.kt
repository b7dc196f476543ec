// Stand-in: androidx.credentials' play-services task that answers a clear-credential (sign-out)
// request on its callback: code 0 (signed out) with no result, any other code with an error.
package playservices.credentials

import androidx.credentials.e

class CredentialCallbackDispatch(private val callback: e, private val code: Int) : Runnable {
    override fun run() {
        if (code == 0) callback.onResult(null) else callback.m(IllegalStateException("Clear credential failed (code $code)"))
    }
}
