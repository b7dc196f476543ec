// Stand-in: androidx.credentials' controllers' tasks that tell the callback a request failed before
// Play services answered (an unknown error): kind 8 the begin sign-in controller, 10 the
// save-password controller, 12 the sign-in intent controller.
package tasks

import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.n_2
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.CreatePassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController

class DispatchRunnable(private val controller: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            8 -> (controller as CredentialProviderBeginSignInController).f().m(n_2(null))
            10 -> (controller as CredentialProviderCreatePasswordController).callback
                ?.m(CreateCredentialException("android.credentials.CreateCredentialException.TYPE_UNKNOWN", null))
            12 -> (controller as CredentialProviderGetSignInIntentController).callback?.m(n_2(null))
            else -> throw IllegalArgumentException("DispatchRunnable kind $kind is not built")
        }
    }
}
