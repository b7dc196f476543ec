// Stand-in: androidx.credentials' task that delivers a passkey creation request's error to the
// controller's callback.
package publickey

import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController

class PublicKeyErrorTask(private val controller: CredentialProviderCreatePublicKeyCredentialController, private val error: CreateCredentialException, private val kind: Int) : Runnable {
    override fun run() {
        controller.callback?.m(error)
    }
}
