// Stand-in: Datadog's combined log handler under its R8 name: each line goes to every handler.
// R8 merged Media3's RtspHeaders.Builder into it: headers (values by canonical name, in order),
// E adds "Name: value" lines, (user agent, session id, CSeq) starts a request's headers.
package com.datadog.android.log.internal.logger;

public class a_2 implements f_2 {
  private final f_2[] handlers;
  public final int kind;

  /** As the logs configuration builder: b is its event mapper. */
  public Object b;

  public a_2(int kind, boolean unused) {
    this(new f_2[0], kind);
  }

  public final java.util.LinkedHashMap<String, java.util.List<String>> headers = new java.util.LinkedHashMap<>();

  public a_2(int kind) {
    this(new f_2[0], kind);
  }

  public a_2(String userAgent, String sessionId, int sequence) {
    this(new f_2[0], 5);
    add("User-Agent", userAgent);
    add("CSeq", String.valueOf(sequence));
    if (sessionId != null) {
      add("Session", sessionId);
    }
  }

  public void add(String name, String value) {
    headers.computeIfAbsent(app.rtspclient.RtspHeaders.Companion.canonicalName(name.trim()), key -> new java.util.ArrayList<>()).add(value.trim());
  }

  public void E(java.util.List<?> lines) {
    for (Object line : lines) {
      String text = (String) line;
      int colon = text.indexOf(':');
      if (colon > 0) {
        add(text.substring(0, colon), text.substring(colon + 1));
      }
    }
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
