// Stand-in: EmojiCompat's MetadataRepo: the emoji font and its metadata table.
package metadata

import android.graphics.Typeface
import java.nio.ByteBuffer

class EmojiMetadata(val typeface: Typeface, val metadata: ByteBuffer)
