package unnamed

import androidx.datastore.preferences.protobuf.j_2
import app.bridge2.TaggedWrapper

/**
 * Holds a value and its index; the index is always 0 for the empty value.
 */
class ProtoBuilder : j_2() {
    /**
     * The index resets to 0 whatever the value, null included.
     */
    fun setValue(value: TaggedWrapper?) {
        this.b = value
        this.a = 0
    }

    fun setValueAndIndex(valueIndex: Int, value: TaggedWrapper) {
        this.b = value
        // Equality with ByteStrings.EMPTY forces index 0 for the empty value.
        this.a = if (value == ByteStrings.EMPTY) 0 else valueIndex
    }

    fun clone(): ProtoBuilder {
        val clone = ProtoBuilder()
        val valueIndex = this.a
        val value = this.b as TaggedWrapper?
        clone.b = value
        // The empty rule is applied again, so a copy never carries a non-zero index for the empty
        // value.
        clone.a = if (value == ByteStrings.EMPTY) 0 else valueIndex

        return clone
    }
}
