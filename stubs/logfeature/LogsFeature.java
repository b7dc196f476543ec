// Stand-in: Datadog's logs feature, under the name the app uses; it keeps each log line it is
// given.
package logfeature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LogsFeature {
  public final List<String> lines = Collections.synchronizedList(new ArrayList<>());
}
