// Stand-in: a holder of one state flow (kotlinx's MutableStateFlow) that starts at a given state,
// under the name TransitionDefaults keeps its shared one in.
package app.lazy

import kotlinx.coroutines.flow.MutableStateFlow

class StateFlowHolder(initial: Any?) {
    @JvmField
    val flow = MutableStateFlow(initial)
}
