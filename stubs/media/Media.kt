// Stand-in: Media3 / engine pieces under the names PlatformChannelHandler uses: AudioSpec = Media3's
// AudioAttributes fields, Holder = a value holder, MediaConstants = C.UUID_NIL.
package media

import java.util.UUID

class AudioSpec(@JvmField val contentType: Int, @JvmField val flags: Int, @JvmField val usage: Int)

class Holder @JvmOverloads constructor(@JvmField val value: Any?, @JvmField val kind: Int = 0)

object MediaConstants {
    @JvmField val DEFAULT_UUID: UUID = UUID(0L, 0L)
}
