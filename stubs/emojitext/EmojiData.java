// Stand-in: emoji2's TypefaceEmojiRasterizer (an emoji's metadata): flags caches whether the font
// has the glyph (1 = no, 2 = yes) and bit 4 marks an excluded emoji; defaultEmoji says it shows as
// an emoji without a variation selector.
package emojitext;

public class EmojiData {
    public int flags;
    public boolean defaultEmoji;
    private final MetadataItem metadata;

    public EmojiData(MetadataItem metadata, boolean defaultEmoji) {
        this.metadata = metadata;
        this.defaultEmoji = defaultEmoji;
    }

    public MetadataItem metadataItem() {
        return metadata;
    }
}
