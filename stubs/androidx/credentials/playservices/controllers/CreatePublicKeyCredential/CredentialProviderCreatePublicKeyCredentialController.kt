// Stand-in: androidx.credentials' play-services controller of a passkey creation request. It creates
// nothing: it holds the executor (e, also as executor, set when a request starts) that the answer is delivered on, and the
// callback it goes to.
package androidx.credentials.playservices.controllers.CreatePublicKeyCredential

import androidx.credentials.playservices.controllers.CredentialProviderController
import java.util.concurrent.Executor

class CredentialProviderCreatePublicKeyCredentialController : CredentialProviderController() {
    lateinit var e: Executor

    val executor: Executor get() = e

    var callback: androidx.credentials.e? = null
}
