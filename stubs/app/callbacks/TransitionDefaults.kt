// Stand-in: Amplitude's defaults of its window wrappers: locatorsFactory builds, for a logger, the
// view target locators the wrappers look clicked views up with (none here: no Compose or view
// hierarchy locator library is on the class path).
package app.callbacks

import com.amplitude.common.Logger

object TransitionDefaults {
    @JvmField
    val locatorsFactory: Lazy<(Logger?) -> List<() -> Unit?>> = lazy { { _: Logger? -> emptyList<() -> Unit?>() } }
}
