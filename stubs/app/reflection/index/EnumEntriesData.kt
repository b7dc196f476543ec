// Stand-in: kotlin-reflect's enum entries of a deserialized class as the merged lambda reads them:
// the entries' protos by name, and the lazy names of the class's members each entry has.
package app.reflection.index

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue

class EnumEntriesData(
    @JvmField val entriesByName: LinkedHashMap<Name, ProtoBuf.EnumEntry>,
    @JvmField val entryNames: NotNullLazyValue<Set<Name>>,
)
