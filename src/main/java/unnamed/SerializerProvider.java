/*
 * Returns the shared CheckUpdateRequestSerializer instance as the KSerializer for
 * CheckUpdateRequest.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider {
    public final KSerializer<CheckUpdateRequest> serializer() {
        return CheckUpdateRequestSerializer.INSTANCE;
    }
}
