// Stand-in: androidx.fragment's Fragment: d = the state it is restored from (under its R8 name),
// j0 = its saved state registry controller.
package androidx.fragment.app

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryController

open class Fragment {
    @JvmField
    var d: Bundle? = null

    @JvmField
    val j0 = SavedStateRegistryController()
}
