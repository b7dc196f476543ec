// Stand-in: Firebase messaging's EnhancedIntentService: handleIntent does the work of one intent.
package messaging

import android.content.Intent

abstract class IntentWorker {
    abstract fun handleIntent(intent: Intent?)
}
