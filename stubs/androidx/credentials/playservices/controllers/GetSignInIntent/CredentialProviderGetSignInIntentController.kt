// Stand-in: androidx.credentials' play-services controller of a sign-in intent request. It signs no
// one in: it holds the executor (h) that the request's answer is delivered on,
// and the callback it goes to.
package androidx.credentials.playservices.controllers.GetSignInIntent

import androidx.credentials.playservices.controllers.CredentialProviderController
import java.util.concurrent.Executor

class CredentialProviderGetSignInIntentController(private val executor: Executor) : CredentialProviderController() {
    fun h(): Executor = executor

    var callback: androidx.credentials.e? = null
}
