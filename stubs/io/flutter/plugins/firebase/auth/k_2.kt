// Stand-in: firebase_auth's plugin helpers under their R8 name: a = the signed-in user of a pigeon
// app's Firebase app.
package io.flutter.plugins.firebase.auth

import com.google.firebase.auth.FirebaseAuth
import core.AppHandle

object k_2 {
    @JvmStatic
    fun a(app: o_2): Any? = FirebaseAuth.getInstance(AppHandle.byName(app.appName)).currentUser
}
