// Stand-in: the second class the build names PigeonMessageChannel: Firebase Auth's continuation of
// a call made with a reCAPTCHA token: a call that succeeded stands; one that failed is made once
// more with a freshly fetched token, through the callback.
package messaging

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.internal.RecaptchaConfigHolder

fun PigeonMessageChannel(
    identifier: String?,
    config: RecaptchaConfigHolder,
    action: RecaptchaAction?,
    callback: Continuation<Any?, Task<Any?>>,
): Continuation<Any?, Task<Any?>> = Continuation { task ->
    if (task.isSuccessful) task else config.j(identifier, true, action).continueWithTask(callback)
}
