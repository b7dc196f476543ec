// Stand-in: androidx.core's AccessibilityViewCommand under the name TaggedWrapper implements.
package accessibility

import android.view.View

interface AccessibilityCommand {
    fun perform(view: View): Boolean
}
