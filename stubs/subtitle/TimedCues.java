// Stand-in: Media3's Subtitle interface (cues by event time), under the name the app uses.
package subtitle;

import java.util.List;

public interface TimedCues {
  int getNextEventTimeIndex(long timeUs);

  int getEventTimeCount();

  long getEventTime(int index);

  List getCues(long timeUs);
}
