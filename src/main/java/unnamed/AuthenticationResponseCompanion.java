/*
 * Returns the shared AuthenticationResponseSerializer instance as this type's KSerializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class AuthenticationResponseCompanion {
    public final KSerializer<AuthenticationResponse> serializer() {
        return AuthenticationResponseSerializer.INSTANCE;
    }
}
