/*
 * Hands out the shared DfuKeyResponseSerializer instance as the KSerializer for DfuKeyResponse.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class DfuKeyResponseSerializerProvider {
    public final KSerializer<DfuKeyResponse> serializer() {
        return DfuKeyResponseSerializer.INSTANCE;
    }
}
