// Stand-in: EmojiCompat's FontRequestEmojiCompatConfig: the loader of its metadata.
package emoji

class FontConfig(val loader: MetadataLoader)
