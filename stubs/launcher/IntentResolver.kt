// Stand-in: url_launcher's IntentResolver: the context whose package manager resolves intents.
package launcher

import android.content.Context

class IntentResolver(val context: Context)
