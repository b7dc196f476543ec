// Stand-in: Media3's Cue (a piece of subtitle text with its layout), under the name the app uses.
package text;

public class Cue {
  public final CharSequence text;
  public final Object bitmap;
  public final float line;
  public final float position;
  public final float size;
  public final String align;

  public Cue(CharSequence text, Object bitmap, float line, float position, float size, String align) {
    this.text = text;
    this.bitmap = bitmap;
    this.line = line;
    this.position = position;
    this.size = size;
    this.align = align;
  }
}
