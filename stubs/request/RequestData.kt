// Stand-in: ktor's HttpRequestData as the OkHttp engine reference takes it: url and method.
package request

class RequestData(val url: String, val method: String)
