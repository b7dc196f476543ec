package unnamed

import java.util.UUID

// Small joins for the SDK's cloud API clients.

/** A new random id (a UUID), as request ids and upload file names use. */
fun generateRandomId(): String = UUID.randomUUID().toString()
