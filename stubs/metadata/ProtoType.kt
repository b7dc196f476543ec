// Stand-in: kotlin metadata's ProtoBuf.Type: bit 2 of bitField says nullable is set.
package metadata

class ProtoType(@JvmField val bitField: Int, @JvmField val nullable: Boolean, @JvmField val className: Int) {
    /** Every field a type needs is a plain value here, so each built type is complete. */
    fun isInitialized(): Boolean = true

    class Builder(@JvmField var bitField: Int, @JvmField var nullable: Boolean, @JvmField var className: Int) {
        fun buildPartial(): ProtoType = ProtoType(bitField, nullable, className)
    }

    companion object {
        @JvmStatic
        fun newBuilder(type: ProtoType): Builder = Builder(type.bitField, type.nullable, type.className)
    }
}
