// Stand-in: emoji2's EmojiProcessor.EmojiProcessCallback: each emoji found; false stops the scan.
package emojitext;

public interface MatchCallback {
    boolean handle(CharSequence sequence, int start, int end, EmojiData data);

    Object result();
}
