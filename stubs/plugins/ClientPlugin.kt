// Stand-in name: ktor's HttpClientPlugin (getKey: its key, app/threading/KtorNames.kt).
package plugins

typealias ClientPlugin<C, P> = io.ktor.client.plugins.HttpClientPlugin<C, P>
