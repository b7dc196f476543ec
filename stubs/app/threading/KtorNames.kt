// Stand-in: ktor members under the R8 names TaskCallback calls: HttpClient.i = its attributes,
// HttpClient.k = its config (internal in the jar, read by reflection), HttpClientConfig.b = its
// plugin configurations (private), Attributes.a = computeIfAbsent, Attributes.e = put,
// HttpClientPlugin.getKey = its key.
package app.threading

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.util.AttributeKey
import io.ktor.util.Attributes

val HttpClient.i: Attributes get() = attributes

val HttpClient.k: HttpClientConfig<*>
    get() = HttpClient::class.java.getMethod("getConfig\$ktor_client_core").invoke(this) as HttpClientConfig<*>

@Suppress("UNCHECKED_CAST")
val HttpClientConfig<*>.b: Map<AttributeKey<*>, (Any) -> Unit>
    get() = HttpClientConfig::class.java.getDeclaredField("pluginConfigurations").apply { isAccessible = true }.get(this) as Map<AttributeKey<*>, (Any) -> Unit>

@Suppress("UNCHECKED_CAST")
fun Attributes.a(key: AttributeKey<*>, block: () -> Any): Any = computeIfAbsent(key as AttributeKey<Any>, block)

@Suppress("UNCHECKED_CAST")
fun Attributes.e(key: AttributeKey<*>, value: Any) = put(key as AttributeKey<Any>, value)

fun <C : Any, P : Any> HttpClientPlugin<C, P>.getKey(): AttributeKey<P> = key
