// Stand-in: Firebase messaging's enhanced intent service task: the intent it handles and the task
// source its service finishes.
package messaging

import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource

class IntentServiceTask(val intent: Intent) {
    val taskCompletionSource = TaskCompletionSource<Void?>()
}
