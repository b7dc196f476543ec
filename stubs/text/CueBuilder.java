// Stand-in: Media3's Cue.Builder, under the name the app uses.
package text;

public class CueBuilder {
  public CharSequence text;
  public Object bitmap;
  public float line = Float.MIN_VALUE;
  public float position = Float.MIN_VALUE;
  public float size = Float.MIN_VALUE;
  public String align;

  public Cue build() {
    return new Cue(text, bitmap, line, position, size, align);
  }
}
