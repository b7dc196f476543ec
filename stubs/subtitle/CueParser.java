// Stand-in: Media3's SubtitleParser interface, under the name the app uses.
package subtitle;

import util.ResultConsumer;

public interface CueParser {
  void parse(byte[] data, int offset, int length, ParseOptions options, ResultConsumer output);

  int getCueReplacementBehavior();
}
