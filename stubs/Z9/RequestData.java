// Stand-in: ktor's HttpRequestBuilder under the R8 name the Java frame of UserApiClient.register
// (ConnectContinuation2) keeps its two request builders by. Ktor's class is final, so this only
// names it: the frame calls none of its members.
package Z9;

public final class RequestData {
}
