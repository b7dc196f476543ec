// Stand-in: Datadog KMP's entry point (Datadog.initialize) under its R8 name: keeps the context,
// the configuration and the consent, turns the KMP consent and upload frequency into the Android
// SDK's (through the switch tables of app.config.EnumSwitchMaps), makes the SDK core and notes the
// setup in logcat.
package a;

import android.content.Context;
import android.util.Log;
import app.config.EnumSwitchMaps;
import app.privacy.ConsentState;

public final class a_2 {
  public static Context context;
  public static com.datadog.kmp.core.configuration.d_2 configuration;
  public static app.tracking.ConsentState consent;

  public static void D(Context ctx, com.datadog.kmp.core.configuration.d_2 config, app.tracking.ConsentState trackingConsent) {
    context = ctx;
    configuration = config;
    consent = trackingConsent;
    ConsentState sdkConsent = switch (EnumSwitchMaps.logLevelMap[trackingConsent.ordinal()]) {
      case 1 -> ConsentState.GRANTED;
      case 2 -> ConsentState.PENDING;
      case 3 -> ConsentState.NOT_GRANTED;
      default -> throw new IllegalStateException("consent " + trackingConsent);
    };
    long uploadPeriodMs = switch (EnumSwitchMaps.frequencyMap[config.core.uploadFrequency.ordinal()]) {
      case 1 -> 500L;
      case 2 -> 2000L;
      case 3 -> 5000L;
      default -> throw new IllegalStateException("upload frequency " + config.core.uploadFrequency);
    };
    i4.b_2.core = new i4.b_2.Core(config, sdkConsent, uploadPeriodMs);
    Log.i("Datadog", "initialized: " + config + " consent=" + sdkConsent + " uploadPeriodMs=" + uploadPeriodMs);
  }
}
