// Stand-in: Firebase Auth's entry point, one an app (getInstance), also as the type
// app.headers.ValuesBuilder passes on. It signs no one in: there is no current user, and a token
// (i, getAccessToken) is refused. n is the reCAPTCHA config it holds: none, as no Firebase server
// is reached.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.internal.RecaptchaConfigHolder
import core.AppHandle

class FirebaseAuth {
    val currentUser: Any? = null

    private val recaptchaConfig: RecaptchaConfigHolder? = null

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
