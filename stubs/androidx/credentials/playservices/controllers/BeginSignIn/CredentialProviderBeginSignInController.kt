// Stand-in: androidx.credentials' play-services controller of a Google sign-in request. It signs no
// one in: it holds the executor (g) and the callback (f) that the request's answer is delivered on.
package androidx.credentials.playservices.controllers.BeginSignIn

import androidx.credentials.e
import androidx.credentials.playservices.controllers.CredentialProviderController
import java.util.concurrent.Executor

class CredentialProviderBeginSignInController(private val executor: Executor, private val callback: e) :
    CredentialProviderController() {
    fun g(): Executor = executor

    fun f(): e = callback

    companion object
}
