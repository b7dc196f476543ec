// Stand-in: Datadog's log handler interface under its R8 name.
package com.datadog.android.log.internal.logger;

public interface f_2 {
  void handleLog(int level, String message);

  /** A line with its error, attributes and tags (log.dispatch.LogDispatcher's call), written out in full. */
  default void v(int level, String message, Throwable error, java.util.Map<String, Object> attributes, java.util.Set<String> tags) {
    handleLog(level, message + (error == null ? "" : " " + error) + (attributes.isEmpty() ? "" : " " + attributes)
        + (tags.isEmpty() ? "" : " " + tags));
  }
}
