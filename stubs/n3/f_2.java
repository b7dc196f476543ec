// Stand-in: Datadog's Rum.enable under its R8 name: keeps the configuration, notes it in logcat and
// registers the RUM feature with the SDK core (none before Datadog is initialized), then starts it.
package n3;

import android.util.Log;
import com.datadog.android.rum.internal.RumFeature;

public final class f_2 {
  public static Object configuration;

  public static void h(Object config) {
    configuration = config;
    Log.i("Datadog", "RUM enabled: " + config);
    i4.b_2.Core core = i4.b_2.core;
    if (core == null) {
      return;
    }
    RumFeature feature = new RumFeature(core, (RumFeature.Configuration) config);
    core.o(feature);
    feature.start(a.a_2.context);
  }
}
