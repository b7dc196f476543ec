// Stand-in: androidx.core's TypefaceCompatBaseImpl: the typeface of the first font that loads,
// read from its uri (through a copy in the cache directory), or null.
package o0

import android.content.Context
import android.graphics.Typeface
import androidx.core.provider.FontsContractCompat
import java.io.File

class TypefaceCompatBaseImpl {
    fun createTypeface(context: Context, fonts: Array<FontsContractCompat.FontInfo>, style: Int): Typeface? {
        val font = fonts.firstOrNull { it.resultCode == 0 } ?: return null
        val copy = File.createTempFile("font", ".ttf", context.cacheDir)
        return try {
            val input = context.contentResolver.openInputStream(font.uri) ?: return null
            input.use { source -> copy.outputStream().use { source.copyTo(it) } }
            Typeface.create(Typeface.createFromFile(copy), style)
        } catch (e: RuntimeException) {
            null
        } finally {
            copy.delete()
        }
    }
}
