// Stand-in name: the callback the camera's instance manager reports a removeStrongReference call to.
package app.channel

typealias ErrorCallback = (Result<Unit>) -> Unit
