// Stand-in: the R8-merged helper TransitionDefaults calls: createStateFlow makes a state flow
// holder that starts at the state given.
package util

import app.lazy.StateFlowHolder

object HttpRequestUtils {
    @JvmStatic
    fun createStateFlow(initial: Any?): StateFlowHolder = StateFlowHolder(initial)
}
