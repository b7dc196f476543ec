// Stand-in name: EmojiCompat's FontRequestMetadataLoader, which stands as emoji.FontMetadataLoader.
package emojiloader

typealias EmojiFontState = emoji.FontMetadataLoader
