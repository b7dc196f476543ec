// Stand-in: ktor's DelegatedCall over the R8 call (X9.a_2): a call whose request and response
// (b, c) wrap another call's, the response with other content.
package app.http

import io.ktor.client.HttpClient

class DelegatingCall(client: HttpClient) : X9.a_2(client)
