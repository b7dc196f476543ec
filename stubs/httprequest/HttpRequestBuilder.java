// Stand-in: ktor's HttpRequestBuilder under the renamed package the Java frames of the cloud clients
// keep a request builder by. Ktor's class is final, so this only names it: the frames call none of
// its members.
package httprequest;

public final class HttpRequestBuilder {
}
