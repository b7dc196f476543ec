// Stand-in: Datadog's registered feature (a feature scope around the feature it wraps), under the
// name the app uses.
package feature;

import com.datadog.android.api.feature.d_2;

public class SdkFeature implements d_2 {
  public final Object wrappedFeature;

  public SdkFeature(Object wrappedFeature) {
    this.wrappedFeature = wrappedFeature;
  }
}
