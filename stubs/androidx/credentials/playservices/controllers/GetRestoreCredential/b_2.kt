// Stand-in: androidx.credentials' task that delivers a restore-credential request's error to the
// controller's callback, under its R8 name (the kind tells the two merged callers apart; both deliver).
package androidx.credentials.playservices.controllers.GetRestoreCredential

import androidx.credentials.exceptions.GetCredentialException

class b_2(private val controller: d_2, private val error: GetCredentialException, private val kind: Int) : Runnable {
    override fun run() {
        controller.e().m(error)
    }
}
