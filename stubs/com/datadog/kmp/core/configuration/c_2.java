// Stand-in: Datadog KMP's core configuration under its R8 name: upload frequency, site and batch
// size; a(...) is its copy, where a clear bit 1, 2 or 3 of the mask takes the given value.
package com.datadog.kmp.core.configuration;

public final class c_2 {
  public final e uploadFrequency;
  public final x5.b_2 site;
  public final a_2 batchSize;

  public c_2(e uploadFrequency, x5.b_2 site, a_2 batchSize) {
    this.uploadFrequency = uploadFrequency;
    this.site = site;
    this.batchSize = batchSize;
  }

  public static c_2 a(c_2 base, e uploadFrequency, x5.b_2 site, a_2 batchSize, int mask) {
    return new c_2(
        (mask & 2) == 0 ? uploadFrequency : base.uploadFrequency,
        (mask & 4) == 0 ? site : base.site,
        (mask & 8) == 0 ? batchSize : base.batchSize);
  }

  @Override
  public String toString() {
    return "site=" + site + " uploadFrequency=" + uploadFrequency + " batchSize=" + batchSize;
  }
}
