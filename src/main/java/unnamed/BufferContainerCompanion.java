/*
 * Returns the shared BufferContainerSerializer instance as BufferContainer's KSerializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class BufferContainerCompanion {
    public final KSerializer<BufferContainer> serializer() {
        return BufferContainerSerializer.INSTANCE;
    }
}
