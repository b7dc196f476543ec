// Stand-in: Firebase Auth's entry point, one an app (getInstance), also as the type
// app.headers.ValuesBuilder passes on. It signs no one in: there is no current user, and a token
// (i, getAccessToken) is refused. n is the reCAPTCHA config it holds: none, as no Firebase server
// is reached; i is the language code, and e the API client, whose requests (zza: a sign-in link
// by mail) fail for the same reason.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.internal.RecaptchaConfigHolder
import core.AppHandle

class FirebaseAuth {
    val currentUser: Any? = null

    private val recaptchaConfig: RecaptchaConfigHolder? = null

    fun n(): RecaptchaConfigHolder? = recaptchaConfig

    var i: String? = null

    val e = Api()

    class Api {
        fun zza(token: String?, email: String?, settings: auth.CodeSettings): Task<Void?> = TaskCompletionSource<Void?>().apply {
            setException(IllegalStateException("No Firebase server is reached in this build"))
        }.task
    }

    fun i(user: Any?, forceRefresh: Boolean): Task<Any?> = TaskCompletionSource<Any?>().apply {
        setException(IllegalStateException("No user is signed in: sign-in is not part of this build"))
    }.task

    companion object {
        private val instances = HashMap<String, FirebaseAuth>()

        @JvmStatic
        fun getInstance(app: AppHandle): FirebaseAuth = synchronized(instances) { instances.getOrPut(app.name) { FirebaseAuth() } }
    }
}
