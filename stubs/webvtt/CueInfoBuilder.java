// Stand-in: Media3's WebVTT cue info builder, under the name the app uses: the text and the
// settings of one cue.
package webvtt;

import text.CueBuilder;

public class CueInfoBuilder {
  public CharSequence text;
  public float line = Float.MIN_VALUE;
  public float position = Float.MIN_VALUE;
  public float size = Float.MIN_VALUE;
  public String align;

  public CueBuilder toCueBuilder() {
    CueBuilder builder = new CueBuilder();
    builder.text = text;
    builder.line = line;
    builder.position = position;
    builder.size = size;
    builder.align = align;
    return builder;
  }
}
