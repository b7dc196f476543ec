// Stand-in: ktor's HttpClientEngine under the name a caller gives it.
package http

typealias HttpEngine = io.ktor.client.engine.HttpClientEngine
