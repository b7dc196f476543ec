// Stand-in: Amplitude's FileIdentityStorage: the identity kept in a properties file (a
// PluginHandler of kind 26).
package identity

import app.identity.UserIdentity
import app.ralbedor.PluginHandler
import java.util.Properties

class FileIdentityStorage(val propertiesFile: PluginHandler) : IdentityStorage {
    override fun load(): UserIdentity {
        val properties = propertiesFile.second as Properties
        return UserIdentity(properties.getProperty("user_id"), properties.getProperty("device_id"))
    }
}
