/*
 * Hands out the shared DataFileUrlResponseSerializer instance as the KSerializer for
 * DataFileUrlResponse.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class DataFileUrlResponseSerializerProvider {
    public final KSerializer<DataFileUrlResponse> serializer() {
        return DataFileUrlResponseSerializer.INSTANCE;
    }
}
