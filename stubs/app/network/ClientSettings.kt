// ktor's HttpClientConfig (served as a jar) under the name the response validation uses.
package app.network

typealias ClientSettings = io.ktor.client.HttpClientConfig<*>
