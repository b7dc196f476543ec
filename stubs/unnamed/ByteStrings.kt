// Stand-in: the (shaded) protobuf ByteString's EMPTY, as unnamed.ProtoBuilder compares with it:
// the empty byte buffer, a TaggedWrapper of kind 18 over no bytes.
package unnamed

import app.bridge2.TaggedWrapper

object ByteStrings {
    @JvmField
    val EMPTY = TaggedWrapper(ByteArray(0))
}
