// Stand-in: Datadog's RUM application scope: f() is its active session (null: none).
package com.datadog.android.rum.internal.domain.scope

class RumApplicationScope {
    @Volatile
    @JvmField
    var activeSession: RumSessionScope? = null

    fun f(): RumSessionScope? = activeSession
}
