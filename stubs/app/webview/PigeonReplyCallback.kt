// Stand-in name: the callback a webview pigeon Flutter API call reports its outcome to.
package app.webview

typealias PigeonReplyCallback = (Result<Unit>) -> Unit
