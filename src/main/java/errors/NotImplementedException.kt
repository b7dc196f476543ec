package errors

/** Thrown by the SDK's operations and commands that a device does not implement. */
class NotImplementedException(message: String = "Not implemented") : RuntimeException(message) {
    /** The form kotlin-reflect's merged lambdas (playservices.credentials.CredentialTask) throw it in. */
    constructor(message: String, kind: Int) : this(message)
}
