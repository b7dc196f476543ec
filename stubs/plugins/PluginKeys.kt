// Stand-in: ktor's key of the plugins installed on a client (PLUGIN_INSTALLED_LIST, internal in the
// jar: read through its getter).
package plugins

import io.ktor.util.AttributeKey
import io.ktor.util.Attributes

object PluginKeys {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val installedPlugins: AttributeKey<Attributes> =
        Class.forName("io.ktor.client.plugins.HttpClientPluginKt").getMethod("getPLUGIN_INSTALLED_LIST").invoke(null) as AttributeKey<Attributes>
}
