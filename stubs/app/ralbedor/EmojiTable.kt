// Stand-in: emoji2's MetadataRepo: the root of the emoji tree.
package app.ralbedor

import emojitext.EmojiNode

class EmojiTable(val root: EmojiNode)
