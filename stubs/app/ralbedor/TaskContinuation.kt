// Stand-in: Firebase Auth's continuation of a call made without a reCAPTCHA token (kind 1): a
// call that succeeded stands; one that failed is made again with a token for the action, when the
// auth holds a reCAPTCHA config, through the callback; otherwise its failure stands.
package app.ralbedor

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth

class TaskContinuation(private val kind: Int, private val forceRefresh: Boolean) : Continuation<Any?, Task<Any?>> {
    var action: RecaptchaAction? = null
    var auth: FirebaseAuth? = null
    var identifier: String? = null
    var callback: Continuation<Any?, Task<Any?>>? = null

    override fun then(task: Task<Any?>): Task<Any?> {
        check(kind == 1) { "No continuation of kind $kind" }
        if (task.isSuccessful) return task
        val config = auth?.n() ?: return task
        return config.j(identifier, forceRefresh, action).continueWithTask(callback!!)
    }
}
