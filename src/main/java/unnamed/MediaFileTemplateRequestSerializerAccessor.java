/*
 * Returns the shared MediaFileTemplateRequestSerializer object as the KSerializer for
 * MediaFileTemplateRequest.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class MediaFileTemplateRequestSerializerAccessor {
    public final KSerializer<MediaFileTemplateRequest> serializer() {
        return MediaFileTemplateRequestSerializer.INSTANCE;
    }
}
