// Stands in for the identity store of Amplitude's analytics connector (served only as an AAR):
// T(identity) sets the current identity.
package com.amplitude.analytics.connector

import app.identity.UserIdentity

class IdentityStore {
    @Volatile
    var identity: UserIdentity = UserIdentity(null, null)
        private set

    fun T(identity: UserIdentity) {
        this.identity = identity
    }
}
