// Stand-in: Media3's device description, under the name the app uses.
package util;

import android.os.Build;

public final class Platform {
  public static final String description =
      Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

  private Platform() {}
}
