/*
 * serializer returns UserAttributesUpdateRequestSerializer.INSTANCE as the KSerializer for
 * UserProfileRequest.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class UserProfileRequestCompanion {
    public final KSerializer<UserProfileRequest> serializer() {
        return UserAttributesUpdateRequestSerializer.INSTANCE;
    }
}
