// Stand-in: Datadog's Logger under its R8 name: a(key, value) adds an attribute, b(key, value) a
// tag; c logs at debug and e at error; b holds the handler that writes each line.
package o3;

import android.util.Log;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class g_2 {
  public final Map<String, String> tags = new LinkedHashMap<>();
  public final Map<String, Object> attributes = new LinkedHashMap<>();
  public final j6.g_2 b;
  private final P4.b_2 settings;

  public g_2(P4.b_2 settings) {
    this.settings = settings;
    this.b = new j6.g_2(new P4.c_2(settings, tags, attributes));
  }

  public void a(String key, Object value) {
    attributes.put(key, value);
  }

  public void b(String key, String value) {
    tags.put(key, value);
    Log.i(settings.c + ".meta", "tag " + key + "=" + value);
  }

  public static void c(g_2 logger, String message) {
    P4.c_2.a((P4.c_2) logger.b.b, Log.DEBUG, message, null, Collections.emptyMap());
  }

  public static void e(g_2 logger, String message) {
    P4.c_2.a((P4.c_2) logger.b.b, Log.ERROR, message, null, Collections.emptyMap());
  }
}
