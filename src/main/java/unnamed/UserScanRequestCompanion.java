/*
 * Hands out the one shared serializer instance for UserScanRequest.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class UserScanRequestCompanion {
    public final KSerializer<UserScanRequest> serializer() {
        return UserScanRequestSerializer.INSTANCE;
    }
}
