// Stand-in: Firebase Auth's entry point, as the type app.headers.ValuesBuilder passes on; it signs no
// one in. n is the reCAPTCHA config it holds: none, as no Firebase server is reached.
package com.google.firebase.auth

import com.google.firebase.auth.internal.RecaptchaConfigHolder

class FirebaseAuth {
    private val recaptchaConfig: RecaptchaConfigHolder? = null

    fun n(): RecaptchaConfigHolder? = recaptchaConfig
}
