/*
 * Runtime exception carrying the Fragment it concerns, along with its message.
 */
package fragment

import androidx.fragment.app.Fragment

class FragmentException(
    val fragment: Fragment,
    message: String?
) : RuntimeException(message)
