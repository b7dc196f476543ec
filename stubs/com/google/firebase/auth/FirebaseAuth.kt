// Stand-in: Firebase Auth's entry point, one an app (getInstance). It signs no one in: there is no
// current user, a token (i, getAccessToken) is refused, and n (the reCAPTCHA config it holds) is
// none, as no Firebase server is reached.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.internal.RecaptchaConfigHolder
import core.AppHandle

class FirebaseAuth {
    private val recaptchaConfig: RecaptchaConfigHolder? = null

    val currentUser: Any? = null

    fun n(): RecaptchaConfigHolder? = recaptchaConfig

    fun i(user: Any?, forceRefresh: Boolean): Task<Any?> = TaskCompletionSource<Any?>().apply {
        setException(IllegalStateException("No user is signed in: sign-in is not part of this build"))
    }.task

    companion object {
        private val instances = HashMap<String, FirebaseAuth>()

        @JvmStatic
        fun getInstance(app: AppHandle): FirebaseAuth = synchronized(instances) { instances.getOrPut(app.name) { FirebaseAuth() } }
    }
}
