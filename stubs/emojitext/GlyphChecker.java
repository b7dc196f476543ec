// Stand-in: emoji2's DefaultGlyphChecker: asks a paint whether the font draws a text; one string
// builder a thread.
package emojitext;

import android.text.TextPaint;

public class GlyphChecker {
    public static final ThreadLocal<StringBuilder> builders = new ThreadLocal<>();
    public final TextPaint paint = new TextPaint();
}
