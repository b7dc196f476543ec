/*
 * Hands out the one shared serializer instance for ActivityCreateRequest.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class ActivityCreateRequestCompanion {
    public final KSerializer<ActivityCreateRequest> serializer() {
        return ActivityCreateRequestSerializer.INSTANCE;
    }
}
