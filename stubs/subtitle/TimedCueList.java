// Stand-in: Media3's CuesWithTiming (cues with a start time and duration), under the name the app
// uses.
package subtitle;

import java.util.List;

public class TimedCueList {
  public final long startTimeUs;
  public final long durationUs;
  public final List cues;

  public TimedCueList(long startTimeUs, long durationUs, List cues) {
    this.startTimeUs = startTimeUs;
    this.durationUs = durationUs;
    this.cues = cues;
  }
}
