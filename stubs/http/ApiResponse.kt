// Stand-in: ktor's HttpResponse under the renamed package and name the ZCloud DFU check-update
// failure line takes.
package http

typealias ApiResponse = io.ktor.client.statement.HttpResponse
