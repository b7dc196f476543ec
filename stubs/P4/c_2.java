// Stand-in: Datadog's log handler under its R8 name: each line goes to logcat at its priority,
// under the logger's name; the logger's tags and attributes go with it as they stand.
package P4;

import android.util.Log;
import java.util.Map;

public final class c_2 {
  public final b_2 settings;
  public final Map<String, String> tags;
  public final Map<String, Object> attributes;

  public c_2(b_2 settings, Map<String, String> tags, Map<String, Object> attributes) {
    this.settings = settings;
    this.tags = tags;
    this.attributes = attributes;
  }

  public static void a(c_2 handler, int priority, String message, Throwable throwable, Map<String, Object> extra) {
    Log.println(priority, handler.settings.c, message);
    Log.println(priority, handler.settings.c + ".meta", "service=" + handler.settings.b + " tags=" + handler.tags + " attributes=" + handler.attributes + (extra.isEmpty() ? "" : " " + extra));
  }
}
