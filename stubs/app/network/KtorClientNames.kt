// ktor's HttpClient members (served as a jar) under the R8 names the client's completion handler
// uses: a = its engine, j = its event monitor, where R raises an event.
package app.network

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.events.EventDefinition
import io.ktor.events.Events

val HttpClient.a: HttpClientEngine get() = engine

val HttpClient.j: Events get() = monitor

fun Events.R(definition: EventDefinition<Unit>) = raise(definition, Unit)
