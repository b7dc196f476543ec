// Stand-in name: the callback a pigeon Flutter API call reports its outcome to.
package app.channel

typealias ResultCallback = (Result<Unit>) -> Unit
