// Stand-in: ktor's HttpResponseData under its R8 name (the real one; its R8 members are in
// app/http/ResponseDataNames.kt).
package Z9

typealias g_2 = io.ktor.client.request.HttpResponseData
