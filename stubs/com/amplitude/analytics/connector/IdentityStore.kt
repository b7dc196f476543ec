// Stands in for the identity store of Amplitude's analytics connector (served only as an AAR):
// T(identity) sets the current identity; current and update are the same under the read-write
// lock's names that the connector plugin uses.
package com.amplitude.analytics.connector

import app.identity.UserIdentity
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.write

class IdentityStore {
    @Volatile
    var identity: UserIdentity = UserIdentity(null, null)
        private set

    fun T(identity: UserIdentity) {
        this.identity = identity
    }

    val lock = ReentrantReadWriteLock()

    val current: UserIdentity get() = identity

    fun update(identity: UserIdentity) = lock.write { T(identity) }
}
