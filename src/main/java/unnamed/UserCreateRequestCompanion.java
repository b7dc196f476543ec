/*
 * serializer returns the shared UserCreateRequestSerializer instance for UserCreateRequest values.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class UserCreateRequestCompanion {
    public final KSerializer<UserCreateRequest> serializer() {
        return UserCreateRequestSerializer.INSTANCE;
    }
}
