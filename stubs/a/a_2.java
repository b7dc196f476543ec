// Stand-in: Datadog's entry point (Datadog.initialize) under its R8 name: keeps the context, the
// configuration and the consent, makes the SDK core and notes the setup in logcat.
package a;

import android.content.Context;
import android.util.Log;

public final class a_2 {
  public static Context context;
  public static com.datadog.kmp.core.configuration.d_2 configuration;
  public static app.tracking.ConsentState consent;

  public static void D(Context ctx, com.datadog.kmp.core.configuration.d_2 config, app.tracking.ConsentState trackingConsent) {
    context = ctx;
    configuration = config;
    consent = trackingConsent;
    i4.b_2.core = new i4.b_2.Core(config);
    Log.i("Datadog", "initialized: " + config + " consent=" + trackingConsent);
  }
}
