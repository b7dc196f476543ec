// Stand-in: Datadog's RUM session scope: e() is its context (its id and state).
package com.datadog.android.rum.internal.domain.scope

import com.datadog.android.rum.internal.domain.RumContext

class RumSessionScope(@JvmField var sessionId: String, @JvmField var state: State) {
    fun e(): RumContext = RumContext(sessionId, state)

    enum class State { NOT_TRACKED, TRACKED, EXPIRED }
}
