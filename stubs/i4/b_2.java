// Stand-in: Datadog's SDK core registry under its R8 name: a(name) is the core that a.a_2.D made
// (null before). The core keeps the features registered with it, its internal logger (logcat,
// "Datadog"), the tracking consent, a persistence executor on which features write their events
// to its batch (kept while consent is pending, dropped when not granted), and an upload executor
// that writes the batch to logcat under "Datadog" once each upload period.
package i4;

import android.util.Log;
import app.consent.ConsentSwitchMap;
import app.privacy.ConsentState;
import app.threading.BackPressureThreadPoolExecutor;
import app.threading.LoggingScheduledExecutor;
import com.datadog.android.api.InternalLogger;
import com.datadog.android.api.SdkInternalLogger;
import com.datadog.android.api.feature.d_2;
import com.datadog.android.core.InternalSdkCore;
import com.datadog.android.core.configuration.BackPressureMitigation;
import com.datadog.android.core.configuration.BackPressureStrategy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class b_2 {
  public static Core core;

  public static Object a(String name) {
    return core;
  }

  public static final class Core implements InternalSdkCore {
    public final com.datadog.kmp.core.configuration.d_2 configuration;
    public final ConsentState consent;
    public final List<Object> features = new ArrayList<>();
    public final InternalLogger internalLogger = new SdkInternalLogger();
    public final ExecutorService persistenceExecutor;
    public final ScheduledExecutorService uploadExecutor;
    private final List<String> batch = new ArrayList<>();
    private final List<String> pending = new ArrayList<>();

    public Core(com.datadog.kmp.core.configuration.d_2 configuration, ConsentState consent, long uploadPeriodMs) {
      this.configuration = configuration;
      this.consent = consent;
      BackPressureStrategy strategy = new BackPressureStrategy(1024, backpressure.CapacityReachedCallback.INSTANCE,
          backpressure.ItemDroppedCallback.INSTANCE, BackPressureMitigation.DROP_OLDEST);
      persistenceExecutor = new BackPressureThreadPoolExecutor(internalLogger, strategy, "storage");
      uploadExecutor = new LoggingScheduledExecutor(internalLogger, strategy, "upload");
      uploadExecutor.scheduleWithFixedDelay(this::upload, uploadPeriodMs, uploadPeriodMs, TimeUnit.MILLISECONDS);
    }

    public void write(String feature, String event) {
      switch (ConsentSwitchMap.consentStateMap[consent.ordinal()]) {
        case 1:
          synchronized (batch) {
            batch.add(feature + ": " + event);
          }
          break;
        case 2:
          synchronized (pending) {
            pending.add(feature + ": " + event);
          }
          break;
        case 3:
          break;
        default:
          throw new IllegalStateException("consent " + consent);
      }
    }

    private void upload() {
      List<String> events;
      synchronized (batch) {
        events = new ArrayList<>(batch);
        batch.clear();
      }
      for (String event : events) {
        Log.i("Datadog", "upload " + event);
      }
    }

    @Override
    public d_2 n(String featureName) {
      for (Object feature : features) {
        if (feature instanceof d_2 && feature.toString().equals(featureName)) {
          return (d_2) feature;
        }
      }
      return null;
    }

    /** The core's instance name: a(name) keeps one core, whatever the name. */
    @Override
    public String getName() {
      return "default";
    }

    @Override
    public String m() {
      return configuration.env;
    }

    @Override
    public void o(Object feature) {
      features.add(feature);
      Log.i("Datadog", "feature registered: " + feature);
    }

    /** The anonymous id that events of this core carry (null until set). */
    public volatile java.util.UUID anonymousId;

    @Override
    public void l(java.util.UUID anonymousId) {
      this.anonymousId = anonymousId;
    }
  }
}
