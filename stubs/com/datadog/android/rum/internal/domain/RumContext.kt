// Stand-in: Datadog's RumContext: b is the session id, h the session's state; NULL_UUID stands for
// no session.
package com.datadog.android.rum.internal.domain

import com.datadog.android.rum.internal.domain.scope.RumSessionScope

class RumContext(@JvmField val b: String, @JvmField val h: RumSessionScope.State) {
    companion object {
        @JvmField
        val NULL_UUID = java.util.UUID(0L, 0L).toString()
    }
}
