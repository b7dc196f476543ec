// Stand-in: the merged main-thread lambdas of androidx.credentials' play-services controllers and of
// Flutter's main-thread result wrapper under one name: each controller kind hands a request's answer
// to its controller's callback, onResult for a response (kinds 2, 5, 10) and m for an error (kinds 0,
// 12, 13; kind 11 the error an ObjectRef holds); kind 21 hands a result to the wrapped channel
// result (app.dispatch.ResultCallback's owner).
package app.credentials.bridge

import app.dispatch.ResultCallback
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.CreatePassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController

class TaggedRunnable(private val kind: Int, private val owner: Any?, private val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (owner as CredentialProviderBeginSignInController).f().m(arg)
            2 -> (owner as CredentialProviderCreatePasswordController).callback?.onResult(arg)
            5 -> (owner as CredentialProviderCreatePublicKeyCredentialController).callback?.onResult(arg)
            10 -> (owner as CredentialProviderGetSignInIntentController).callback?.onResult(arg)
            11 -> (owner as CredentialProviderGetSignInIntentController).callback?.m((arg as kotlin.jvm.internal.w_2).a)
            12, 13 -> (owner as CredentialProviderGetSignInIntentController).callback?.m(arg)
            21 -> (owner as ResultCallback).owner.success(arg)
            else -> throw IllegalArgumentException("TaggedRunnable kind $kind is not built")
        }
    }
}
