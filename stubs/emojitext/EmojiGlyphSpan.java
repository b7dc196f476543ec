// Stand-in: emoji2's EmojiSpan: the span over an emoji's characters.
package emojitext;

public class EmojiGlyphSpan {}
