/*
 * Hands out the shared CheckUpdateResponseSerializer instance as the KSerializer for
 * CheckUpdateResponse.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class CheckUpdateResponseSerializerProvider {
    public final KSerializer<CheckUpdateResponse> serializer() {
        return CheckUpdateResponseSerializer.INSTANCE;
    }
}
