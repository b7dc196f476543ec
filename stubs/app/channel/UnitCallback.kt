// Stand-in name: the callback a camera pigeon Flutter API call with no return value reports to.
package app.channel

typealias UnitCallback = (Result<Unit>) -> Unit
