// Stand-in: ktor's HttpResponse under the R8 name HttpResponseException takes, the real one.
package app.http

typealias c_2 = io.ktor.client.statement.HttpResponse
