/*
 * Turns a failure flag in a result Bundle into an error delivered through a callback task, while
 * honoring a cancellation signal. handleFailureResponse checks the flag and builds the error with
 * the caller's converter from the exception type and message strings. It then hands a
 * CredentialTask to cancelOrCallback, which forwards it to the controller companion.
 */
package credential.callbacks

import android.os.Bundle
import android.os.CancellationSignal
import androidx.credentials.e
import androidx.credentials.playservices.controllers.CredentialProviderController
import java.util.concurrent.Executor
import playservices.credentials.CredentialTask

abstract class CredentialResponseHandler : CredentialHandlerBase() {
    companion object {
        @JvmField
        val controllerCompanion: CredentialProviderController.Companion = CredentialProviderController.Companion

        @JvmStatic
        fun cancelOrCallback(
            cancelationSignal: CancellationSignal,
            action: () -> Any?,
        ) {
            controllerCompanion.cancelOrCallbackExceptionOrResult(cancelationSignal, action)
        }

        @JvmStatic
        fun handleFailureResponse(
            resultData: Bundle,
            converter: (String?, String?) -> Any,
            executor: Executor,
            callback: e,
            cancellationSignal: CancellationSignal,
        ): Boolean {
            // A missing key reads as false, so the method returns false without touching the
            // callback and the caller can continue with its success path.
            if (!resultData.getBoolean("FAILURE_RESPONSE")) {
                return false
            }

            val error = converter(
                resultData.getString("EXCEPTION_TYPE"),
                resultData.getString("EXCEPTION_MESSAGE"),
            )
            cancelOrCallback(
                cancellationSignal,
                CredentialTask(executor, callback, error, 2),
            )
            return true
        }
    }
}
