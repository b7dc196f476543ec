// Stand-in: Datadog KMP's RumConfiguration.Builder under its R8 name: a.a.a is the RUM feature
// configuration being built, a() the finished one.
package com.datadog.kmp.rum.configuration;

import com.datadog.android.rum.internal.RumFeature;

public final class b_2 {
  public final Holder a = new Holder();

  public RumFeature.Configuration a() {
    return a.a.a;
  }

  public static final class Holder {
    public final Builder a = new Builder();
  }

  public static final class Builder {
    public RumFeature.Configuration a = new RumFeature.Configuration(100.0f);
  }
}
