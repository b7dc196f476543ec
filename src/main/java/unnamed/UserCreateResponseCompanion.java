/*
 * serializer gives the shared UserCreateResponseSerializer instance for UserCreateResponse values.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class UserCreateResponseCompanion {
    public final KSerializer<UserCreateResponse> serializer() {
        return UserCreateResponseSerializer.INSTANCE;
    }
}
