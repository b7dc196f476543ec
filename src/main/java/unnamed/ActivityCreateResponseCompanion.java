/*
 * Hands out the one shared serializer instance for ActivityCreateResponse.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class ActivityCreateResponseCompanion {
    public final KSerializer<ActivityCreateResponse> serializer() {
        return ActivityCreateResponseSerializer.INSTANCE;
    }
}
