// Stand-in: Datadog's log handler interface under its R8 name.
package com.datadog.android.log.internal.logger;

public interface f_2 {
  void handleLog(int level, String message);
}
