// Stand-in: androidx.credentials' task that delivers a save-password request's error to the
// controller's callback.
package signin

import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.playservices.controllers.CreatePassword.CredentialProviderCreatePasswordController

class CredentialErrorTask(private val kind: Int, private val controller: CredentialProviderCreatePasswordController, private val error: CreateCredentialException) : Runnable {
    override fun run() {
        controller.callback?.m(error)
    }
}
