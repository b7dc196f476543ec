// Stand-in: Datadog's logger facade under the name the app uses; it wraps the logger it is given.
package adapter;

public class LoggerAdapter {
  public static volatile LoggerAdapter instance;
  public final Object logger;
  public final int kind;

  public LoggerAdapter(Object logger, int kind) {
    this.logger = logger;
    this.kind = kind;
  }
}
