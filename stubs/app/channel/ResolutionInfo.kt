// Stand-in name: the camera plugin's pigeon error, under the name the dispatchers use: the code,
// message and details of a failed Flutter API call, or of a channel that could not be reached.
package app.channel

class ResolutionInfo(val code: String, message: String?, val details: Any?) : Throwable(message)
