// Stand-in: ktor's HttpResponse under the renamed package and name the Java frames of the cloud
// clients keep a response by (the Kotlin callers' http.ApiResponse is a typealias, which Java cannot
// take); an abstract subtype of the real one.
package network;

public abstract class ApiResponse extends io.ktor.client.statement.HttpResponse {
}
