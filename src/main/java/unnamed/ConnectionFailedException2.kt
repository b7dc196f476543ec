/*
 * A communication exception carrying a message, built with or without an extra integer.
 */
package unnamed

import com.dalbevio.sdk.core.exception.CommunicationException

class ConnectionFailedException2 : CommunicationException {

    constructor(
        message: String
    ) : super(message)

    constructor(
        message: String,
        flags: Int
    ) : super(message)
}
