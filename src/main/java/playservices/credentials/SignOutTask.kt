/*
 * Reports the outcome of a clear-credential sign-out by posting a CredentialCallbackDispatch with
 * result code 0, 1 or 2, chosen by variant, to the given executor; only code 0 also logs success
 * first.
 */
package playservices.credentials

import android.util.Log
import java.util.concurrent.Executor

class SignOutTask : Function0<Unit> {

    // Selects which result is dispatched to the callback
    val variant: Int
    val executor: Executor
    val credentialManager: androidx.credentials.e

    constructor(executor: Executor, credentialManager: androidx.credentials.e, variant: Int) {
        this.variant = variant
        this.executor = executor
        this.credentialManager = credentialManager
    }

    override fun invoke() {
        when (variant) {
            0 -> {
                Log.i("PlayServicesImpl", "During clear credential, signed out successfully!")
                this.executor.execute(CredentialCallbackDispatch(this.credentialManager, 0))
            }

            1 -> {
                this.executor.execute(CredentialCallbackDispatch(this.credentialManager, 1))
            }

            else -> {
                // Any variant other than 0 or 1 falls through to code 2.
                this.executor.execute(CredentialCallbackDispatch(this.credentialManager, 2))
            }
        }
    }
}
