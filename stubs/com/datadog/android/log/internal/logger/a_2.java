// Stand-in: Datadog's combined log handler under its R8 name: each line goes to every handler.
package com.datadog.android.log.internal.logger;

public class a_2 implements f_2 {
  private final f_2[] handlers;
  public final int kind;

  /** As the logs configuration builder: b is its event mapper. */
  public Object b;

  public a_2(int kind, boolean unused) {
    this(new f_2[0], kind);
  }

  public a_2(f_2[] handlers, int kind) {
    this.handlers = handlers;
    this.kind = kind;
  }

  @Override
  public void handleLog(int level, String message) {
    for (f_2 handler : handlers) {
      handler.handleLog(level, message);
    }
  }
}
