// Stand-in: Datadog KMP's Configuration under its R8 name: the core configuration, the client
// token and the environment; d is the default core configuration.
package com.datadog.kmp.core.configuration;

public final class d_2 {
  public static final c_2 d = new c_2(UploadFrequency.AVERAGE, app.config.SiteRegion.US1, BatchProcessingLevel.MEDIUM);

  public final c_2 core;
  public final String clientToken;
  public final String env;

  public d_2(c_2 core, String clientToken, String env) {
    this.core = core;
    this.clientToken = clientToken;
    this.env = env;
  }

  @Override
  public String toString() {
    return core + " env=" + env;
  }
}
