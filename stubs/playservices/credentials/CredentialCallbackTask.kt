// Stand-in: the credential kinds of the merged runnable app.rtsp.RtspResponseHandler (left out,
// issue 17), which CredentialTask imports under that name: each hands an answer to the
// CredentialManagerCallback (e) on the executor's thread. 19: the element of a Ref.ObjectRef
// (w_2) as an error; 20: a failed sign-out as ClearCredentialUnknownException (c_2) with the
// exception's message; 25: the error as it is.
package playservices.credentials

import androidx.credentials.e
import androidx.credentials.exceptions.c_2
import kotlin.jvm.internal.w_2

class CredentialCallbackTask(val kind: Int, val subject: Any?, val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
            19 -> (subject as e).m((payload as w_2).a)
            20 -> (subject as e).m(c_2((payload as Exception).message))
            25 -> (subject as e).m(payload)
        }
    }
}
