// Stand-in: emoji2's EmojiProcessor.ProcessorSm: where in the emoji tree matching stands (mode 1 =
// waiting, 2 = inside a sequence), how many code points matched, and the last emoji matched.
package emojitext;

public class MatchState {
    private final EmojiNode root;
    public EmojiNode node;
    public EmojiNode matched;
    public int mode = 1;
    public int matchCount;
    public int lastCodePoint;

    public MatchState(EmojiNode root) {
        this.root = root;
        this.node = root;
    }

    public void reset() {
        mode = 1;
        node = root;
        matchCount = 0;
    }

    /** A single code point is an emoji if it shows as one by default or came with U+FE0F. */
    public boolean acceptsSingle() {
        return lastCodePoint == 0xFE0F || (node.data != null && node.data.defaultEmoji);
    }
}
