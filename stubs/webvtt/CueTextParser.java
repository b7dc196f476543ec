// Stand-in: Media3's WebVTT cue parser, under the name the app uses: cue settings
// ("line:10% align:start ...") and cue text with its tags removed and entities decoded.
package webvtt;

import java.util.List;
import java.util.regex.Pattern;

public final class CueTextParser {
  public static final Pattern pattern = Pattern.compile("(\\S+?):(\\S+)");

  private CueTextParser() {}

  public static void parseSettings(String settings, CueInfoBuilder builder) {
    java.util.regex.Matcher m = pattern.matcher(settings);
    while (m.find()) {
      String name = m.group(1);
      String value = m.group(2);
      switch (name) {
        case "line":
          builder.line = parsePercent(value.split(",")[0]);
          break;
        case "position":
          builder.position = parsePercent(value.split(",")[0]);
          break;
        case "size":
          builder.size = parsePercent(value);
          break;
        case "align":
          builder.align = value;
          break;
        default:
          break;
      }
    }
  }

  private static float parsePercent(String value) {
    try {
      return value.endsWith("%")
          ? Float.parseFloat(value.substring(0, value.length() - 1)) / 100f
          : Float.parseFloat(value);
    } catch (NumberFormatException e) {
      return Float.MIN_VALUE;
    }
  }

  /**
   * The id and styles are ignored and tags are just removed, so the text carries no spans, unlike
   * Media3, which turns tags and matching styles into styling spans.
   */
  public static CharSequence parseText(String id, List styles, String markup) {
    return markup
        .replaceAll("<[^>]*>", "")
        .replace("&lt;", "<")
        .replace("&gt;", ">")
        .replace("&nbsp;", "\u00a0")
        .replace("&amp;", "&");
  }
}
