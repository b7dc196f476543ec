// Stand-in: androidx.credentials' play-services controller of a restore-credential request under its
// R8 name. It restores nothing: it holds the executor (f) and the callback (e) the answer is
// delivered on.
package androidx.credentials.playservices.controllers.GetRestoreCredential

import androidx.credentials.playservices.controllers.CredentialProviderController
import java.util.concurrent.Executor

class d_2(private val executor: Executor, private val callback: androidx.credentials.e) : CredentialProviderController() {
    fun f(): Executor = executor

    fun e(): androidx.credentials.e = callback
}
