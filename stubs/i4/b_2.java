// Stand-in: Datadog's SDK core registry under its R8 name: a(name) is the core that
// a.a_2.D made (null before); the core keeps the features registered with it.
package i4;

import android.util.Log;
import com.datadog.android.api.feature.d_2;
import com.datadog.android.core.InternalSdkCore;
import java.util.ArrayList;
import java.util.List;

public final class b_2 {
  public static Core core;

  public static Object a(String name) {
    return core;
  }

  public static final class Core implements InternalSdkCore {
    public final com.datadog.kmp.core.configuration.d_2 configuration;
    public final List<Object> features = new ArrayList<>();

    public Core(com.datadog.kmp.core.configuration.d_2 configuration) {
      this.configuration = configuration;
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

    @Override
    public String m() {
      return configuration.env;
    }

    @Override
    public void o(Object feature) {
      features.add(feature);
      Log.i("Datadog", "feature registered: " + feature);
    }
  }
}
