/*
 * Returns the shared FirmwareUpdatedRequestSerializer object as the KSerializer for
 * FirmwareUpdatedRequest.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class FirmwareUpdatedRequestSerializerAccessor {
    public final KSerializer<FirmwareUpdatedRequest> serializer() {
        return FirmwareUpdatedRequestSerializer.INSTANCE;
    }
}
