/*
 * Hands out the one shared serializer instance for ActivityChunk.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class ActivityChunkCompanion {
    public final KSerializer<ActivityChunk> serializer() {
        return ActivityChunkSerializer.INSTANCE;
    }
}
