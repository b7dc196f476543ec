// Stand-in: Firebase Auth's receiver of a web sign-in's answer under the name app.headers.ValuesBuilder
// registers: it unregisters itself and completes the operation's task with the assertion the answer
// carries (ValuesBuilder.resultFromIntent). It signs no one in.
package app.headers

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.auth.AuthOperation
import app.broadcast.LocalBroadcaster
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.FirebaseAuth

class AuthIntentReceiver(
    private val owner: ValuesBuilder,
    private val activity: Activity,
    private val source: TaskCompletionSource<*>,
    private val auth: FirebaseAuth,
    private val operation: AuthOperation,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        LocalBroadcaster.getInstance(activity).unregisterReceiver(this)
        @Suppress("UNCHECKED_CAST")
        (source as TaskCompletionSource<Any?>).setResult(ValuesBuilder.resultFromIntent(intent))
    }
}
