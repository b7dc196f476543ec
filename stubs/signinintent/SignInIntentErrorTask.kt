// Stand-in: androidx.credentials' task that delivers a sign-in intent request's error to the
// controller's callback.
package signinintent

import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController

class SignInIntentErrorTask(private val controller: CredentialProviderGetSignInIntentController, private val error: GetCredentialException, private val kind: Int) : Runnable {
    override fun run() {
        controller.callback?.m(error)
    }
}
