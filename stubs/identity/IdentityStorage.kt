// Stand-in: Amplitude's IdentityStorage under the name its Android migration uses.
package identity

import app.identity.UserIdentity

interface IdentityStorage {
    fun load(): UserIdentity
}
