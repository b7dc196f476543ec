/*
 * Returns the shared AuthenticationRequestSerializer instance as this type's KSerializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class AuthenticationRequestCompanion {
    public final KSerializer<AuthenticationRequest> serializer() {
        return AuthenticationRequestSerializer.INSTANCE;
    }
}
