// Stand-in: Play services FIDO client pieces under the names PlatformChannelHandler uses: the
// client, and the callback that completes a registration's task.
package credentials

import com.google.android.gms.tasks.TaskCompletionSource

class CredentialClient

class RegistrationCallback(private val completion: TaskCompletionSource<Any?>) {
    fun onResult(result: Any?) = completion.setResult(result)
}
