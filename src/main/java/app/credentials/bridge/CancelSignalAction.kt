/*
 * Hands a possibly null cancellation signal and an action to
 * ControllerSupport.invokeUnlessCancelled, exposed as a two-argument function object.
 */
package app.credentials.bridge

import android.os.CancellationSignal
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.CredentialProviderController
import controllers.ControllerSupport

object CancelSignalAction : Function2<CancellationSignal?, () -> Unit, Unit> {
    override fun invoke(cancellationSignal: CancellationSignal?, cancelAction: () -> Unit) {
        // Naming each companion loads and initializes its class before the forwarding call; the
        // values of both expressions are discarded.
        CredentialProviderController.Companion
        CredentialProviderBeginSignInController.Companion
        ControllerSupport.invokeUnlessCancelled(cancellationSignal, cancelAction)
    }
}
