// Stand-in: ktor's HttpResponse under the R8 name the ZCloud failure lines take (f() is its status,
// read in unnamed/LogJoins2.kt).
package aa

typealias c_2 = io.ktor.client.statement.HttpResponse
