// Stand-in: androidx.core's ContentInfoCompat builder under the names PlatformChannelHandler uses.
package content

import android.net.Uri
import android.os.Bundle
import media.Holder

interface ContentBuilder {
    fun build(): ContentInfoWrapper
    fun setExtras(extras: Bundle?)
    fun setFlags(flags: Int)
    fun setLinkUri(uri: Uri?)
}

class ContentInfoWrapper(@JvmField val info: Holder)
