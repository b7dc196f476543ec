// Stand-in: ktor's OutgoingContent.WriteChannelContent (a request body that writes itself to a
// channel) under the name a caller gives it.
package content

typealias BodySource = io.ktor.http.content.OutgoingContent.WriteChannelContent
