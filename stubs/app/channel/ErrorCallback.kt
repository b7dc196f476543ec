// Stand-in: the CameraX plugin's callback of a pigeon call that answers nothing: it takes the
// call's result, Unit or the error.
package app.channel

typealias ErrorCallback = (Result<Unit>) -> Unit
