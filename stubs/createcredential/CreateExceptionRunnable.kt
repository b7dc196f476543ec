// Stand-in: androidx.credentials' task that delivers a passkey creation request's error to the
// controller's callback (the kind tells the merged callers apart; all deliver).
package createcredential

import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController

class CreateExceptionRunnable(
    private val controller: CredentialProviderCreatePublicKeyCredentialController,
    private val error: CreateCredentialException,
    private val kind: Int,
) : Runnable {
    override fun run() {
        controller.callback?.m(error)
    }
}
