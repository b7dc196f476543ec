// Stand-in: androidx.credentials' controller helper under the name CancelSignalAction uses; it is
// CredentialProviderController's cancelOrCallbackExceptionOrResult.
package controllers

import android.os.CancellationSignal
import androidx.credentials.playservices.controllers.CredentialProviderController

object ControllerSupport {
    fun invokeUnlessCancelled(cancellationSignal: CancellationSignal?, action: () -> Unit) =
        CredentialProviderController.cancelOrCallbackExceptionOrResult(cancellationSignal, action)
}
