// Stand-in: androidx.credentials' passkey controller's task that tells its callback the request
// failed before Play services answered (kind 1; an unknown creation error).
package callbacks

import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController

class CallbackRunnable(private val controller: CredentialProviderCreatePublicKeyCredentialController, private val kind: Int) : Runnable {
    override fun run() {
        check(kind == 1) { "CallbackRunnable kind $kind is not built" }
        controller.callback?.m(CreateCredentialException("android.credentials.CreateCredentialException.TYPE_UNKNOWN", null))
    }
}
