/*
 * Hands out the shared ConfigSerializer instance as the KSerializer for Config.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class ConfigSerializerHolder {
   public final KSerializer<Config> serializer() {
      return ConfigSerializer.INSTANCE;
   }
}
