// Stand-in: the Firebase Auth credential made from a web sign-in's assertion under the name
// app.headers.ValuesBuilder uses; it holds the assertion request as the sign-in page returned it.
package app.auth

import com.google.android.gms.internal.firebase_auth_api.zzajb

class AssertionResult private constructor(val request: zzajb) {
    companion object {
        @JvmStatic
        fun from(request: zzajb) = AssertionResult(request)
    }
}
