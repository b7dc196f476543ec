// Stand-in: kotlin metadata's ProtoBuf.TypeTable: its types and, with bit 1 of bitField, the
// index from which they are nullable.
package metadata

class TypeTable(@JvmField val typeList: List<ProtoType>, @JvmField val bitField: Int, @JvmField val firstNullable: Int)
