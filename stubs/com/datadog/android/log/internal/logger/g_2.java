// Stand-in: Datadog's logcat log handler under its R8 name: each line goes to logcat under the
// service name.
package com.datadog.android.log.internal.logger;

import android.util.Log;

public class g_2 implements f_2 {
  public static final Object Companion = new Object();
  private final String serviceName;

  public g_2(String serviceName) {
    this.serviceName = serviceName;
  }

  @Override
  public void handleLog(int level, String message) {
    Log.println(level, serviceName, message);
  }
}
