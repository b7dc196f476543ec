// Stand-in: Datadog's registered feature (a feature scope around the feature it wraps), under the
// name the app uses; core is the core feature it was registered with (null where none was given).
package feature;

import com.datadog.android.api.feature.d_2;

public class SdkFeature implements d_2 {
  public final Object wrappedFeature;
  public final CoreFeature core;

  public SdkFeature(Object wrappedFeature) {
    this(null, wrappedFeature);
  }

  public SdkFeature(CoreFeature core, Object wrappedFeature) {
    this.core = core;
    this.wrappedFeature = wrappedFeature;
  }
}
