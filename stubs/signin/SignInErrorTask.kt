// Stand-in: androidx.credentials' task that delivers a sign-in request's error to the controller's
// callback (the kind tells merged callers apart; all deliver).
package signin

import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController

class SignInErrorTask(private val controller: CredentialProviderBeginSignInController, private val error: GetCredentialException, private val kind: Int) : Runnable {
    override fun run() = controller.f().m(error)
}
