/*
 * A CommunicationException subtype that carries only a message, passed straight to the superclass.
 */
package unnamed;

import com.dalbevio.sdk.core.exception.CommunicationException;

public final class CommunicationFailure extends CommunicationException {

    public CommunicationFailure(String message) {
        super(message);
    }
}
