// Stand-in: androidx.credentials' play-services CredentialProviderController, the base of the
// request controllers, with the Companion's check that drops an answer once its request was cancelled.
package androidx.credentials.playservices.controllers

import android.os.CancellationSignal

open class CredentialProviderController : CredentialProviderBaseController() {
    companion object {
        /** Runs [onResultOrException] unless [cancellationSignal] was cancelled (a null signal never is). */
        fun cancelOrCallbackExceptionOrResult(cancellationSignal: CancellationSignal?, onResultOrException: () -> Any?) {
            if (cancellationSignal?.isCanceled != true) onResultOrException()
        }
    }
}
