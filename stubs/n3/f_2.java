// Stand-in: Datadog's Rum.enable under its R8 name: keeps the configuration and notes it in logcat.
package n3;

import android.util.Log;

public final class f_2 {
  public static Object configuration;

  public static void h(Object config) {
    configuration = config;
    Log.i("Datadog", "RUM enabled: " + config);
  }
}
