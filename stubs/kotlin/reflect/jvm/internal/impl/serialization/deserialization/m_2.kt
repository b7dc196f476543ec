// Stand-in name: kotlin-reflect's DeserializationComponents under its R8 name (its storage manager
// is read as a, see app/callbacks/ReflectNames.kt).
package kotlin.reflect.jvm.internal.impl.serialization.deserialization

typealias m_2 = DeserializationComponents
