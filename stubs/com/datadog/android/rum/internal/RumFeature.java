// Stand-in: Datadog's RUM feature configuration; Configuration.a(...) is its copy, where a clear
// bit 1 of the mask takes the given session sample rate.
package com.datadog.android.rum.internal;

public final class RumFeature {
  public static final class Configuration {
    public final float sessionSampleRate;

    public Configuration(float sessionSampleRate) {
      this.sessionSampleRate = sessionSampleRate;
    }

    public static Configuration a(Configuration base, float sessionSampleRate, Object a, Object b, Object c, Object d, Object e, int mask) {
      return new Configuration((mask & 2) == 0 ? sessionSampleRate : base.sessionSampleRate);
    }

    @Override
    public String toString() {
      return "sessionSampleRate=" + sessionSampleRate;
    }
  }
}
