// Stand-in: Firebase Auth's task continuations, one class told apart by kind as R8 merged them.
// Kind 4 (the only one built here) hands the reCAPTCHA token a task yields to its owner's call.
package app.headers

import app.util.AppHelpers
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class ContinuationAdapter(private val kind: Int) : Continuation<Any?, Task<Any?>> {
    var owner: Any? = null

    override fun then(task: Task<Any?>): Task<Any?> {
        check(kind == 4) { "No continuation of kind $kind" }
        return (owner as AppHelpers).requestRecaptchaToken(task.result as String?)
    }
}
