// Stand-in: EmojiCompat's initializer loader: the context it loads the font config for.
package emoji

import android.content.Context

class FontLoaderFactory(val context: Context)
