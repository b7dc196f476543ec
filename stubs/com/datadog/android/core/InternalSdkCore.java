// Stand-in: Datadog's SDK core (not served as a jar), with the members the app calls: n(name) is
// the feature registered under that name, m() the service name, o(feature) registers a feature,
// l(id) sets the anonymous id of its events, getName() the name of the SDK instance.
package com.datadog.android.core;

import com.datadog.android.api.feature.d_2;

public interface InternalSdkCore {
  d_2 n(String featureName);

  String m();

  void o(Object feature);

  void l(java.util.UUID anonymousId);

  String getName();
}
