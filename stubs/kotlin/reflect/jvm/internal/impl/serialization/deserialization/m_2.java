// Stand-in: kotlin-reflect's DeserializationComponents under its R8 name: p = its protobuf extension
// registry.
package kotlin.reflect.jvm.internal.impl.serialization.deserialization;

import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;

public final class m_2 {
    public final ExtensionRegistryLite p;

    public m_2(ExtensionRegistryLite p) {
        this.p = p;
    }
}
