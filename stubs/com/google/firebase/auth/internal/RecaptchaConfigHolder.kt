// Stand-in: Firebase Auth's reCAPTCHA Enterprise helper: the config it fetched (c, read under the
// lock a) and j, a token for an action. No reCAPTCHA service is reached: a token request fails.
package com.google.firebase.auth.internal

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.recaptcha.RecaptchaAction

class RecaptchaConfigHolder {
    @JvmField
    val a = Any()

    @JvmField
    var c: Any? = null

    fun j(identifier: String?, forceRefresh: Boolean, action: RecaptchaAction?): Task<Any?> {
        val source = TaskCompletionSource<Any?>()
        source.setException(IllegalStateException("No reCAPTCHA service to get a token from"))
        return source.task
    }
}
