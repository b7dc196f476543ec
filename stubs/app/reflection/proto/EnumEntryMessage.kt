// Stand-in name: kotlin-reflect's ProtoBuf.EnumEntry (the real message).
package app.reflection.proto

typealias EnumEntryMessage = kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.EnumEntry
