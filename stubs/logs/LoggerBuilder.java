// Stand-in: Datadog's Logger.Builder, under the name the app uses: the core, the sample rate, the
// logcat switch and the service name; its remote handler hands lines to the logs feature.
package logs;

import com.datadog.android.core.InternalSdkCore;
import com.datadog.android.log.internal.logger.f_2;
import logfeature.LogsFeature;

public class LoggerBuilder {
  public InternalSdkCore sdkCore;
  public float sampleRate = 100.0F;
  public boolean logcatEnabled = true;
  public String serviceName;

  public f_2 createDatadogHandler(InternalSdkCore core, LogsFeature feature) {
    return (level, message) -> {
      if (feature != null) {
        feature.lines.add(level + " " + message);
      }
    };
  }
}
