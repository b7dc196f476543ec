// Stand-in: reCAPTCHA Enterprise's action, which Firebase Auth passes on with a token request; no
// member is read.
package com.google.android.recaptcha

class RecaptchaAction
