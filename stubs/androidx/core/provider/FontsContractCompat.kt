// Stand-in: androidx.core's FontsContractCompat, for FontInfo: a font file a provider gave (uri)
// and its result code (0 = OK).
package androidx.core.provider

import android.net.Uri

object FontsContractCompat {
    class FontInfo(val uri: Uri, val resultCode: Int)
}
