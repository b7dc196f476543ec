// Stand-in: androidx.credentials' task that delivers a Google sign-in request's error to the begin
// sign-in controller's callback (the kind tells the merged callers apart; all deliver).
package app.credentials.bridge

import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController

class SignInExceptionRunnable(
    private val controller: CredentialProviderBeginSignInController,
    private val error: GetCredentialException,
    private val kind: Int,
) : Runnable {
    override fun run() {
        controller.f().m(error)
    }
}
