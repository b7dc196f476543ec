// Stand-in: Datadog's logger over one log handler, under the name the app uses.
package logs;

import com.datadog.android.log.internal.logger.f_2;

public class HandlerLogger {
  public final f_2 handler;

  public HandlerLogger(f_2 handler) {
    this.handler = handler;
  }

  public void log(int level, String message) {
    handler.handleLog(level, message);
  }
}
