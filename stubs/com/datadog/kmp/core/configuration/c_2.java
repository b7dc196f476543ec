// Stand-in: Datadog KMP's core configuration under its R8 name: upload frequency, site and batch
// processing level; a(...) is its copy, where a clear bit 1, 2 or 3 of the mask takes the given
// value.
package com.datadog.kmp.core.configuration;

import app.config.SiteRegion;

public final class c_2 {
  public final UploadFrequency uploadFrequency;
  public final SiteRegion site;
  public final BatchProcessingLevel batchProcessingLevel;

  public c_2(UploadFrequency uploadFrequency, SiteRegion site, BatchProcessingLevel batchProcessingLevel) {
    this.uploadFrequency = uploadFrequency;
    this.site = site;
    this.batchProcessingLevel = batchProcessingLevel;
  }

  public static c_2 a(c_2 base, UploadFrequency uploadFrequency, SiteRegion site, BatchProcessingLevel batchProcessingLevel, int mask) {
    return new c_2(
        (mask & 2) == 0 ? uploadFrequency : base.uploadFrequency,
        (mask & 4) == 0 ? site : base.site,
        (mask & 8) == 0 ? batchProcessingLevel : base.batchProcessingLevel);
  }

  @Override
  public String toString() {
    return "site=" + site + " uploadFrequency=" + uploadFrequency + " batchProcessingLevel=" + batchProcessingLevel;
  }
}
