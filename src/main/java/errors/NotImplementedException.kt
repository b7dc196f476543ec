package errors

/** Thrown by the SDK's operations and commands that a device does not implement. */
class NotImplementedException(message: String = "Not implemented") : RuntimeException(message)
