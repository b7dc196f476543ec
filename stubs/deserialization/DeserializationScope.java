// Stand-in: kotlin-reflect's deserialized member scope as the parser lambda reads it: its
// deserialization context (the real one).
package deserialization;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationContext;

public interface DeserializationScope {
    DeserializationContext getDeserializationContext();
}
