// Stands in for Datadog's NetworkInfo (not served as a jar): the device's connectivity and carrier.
// The last constructor argument is the mask of defaults: a set bit takes the default (not
// connected, the rest unknown) in place of the argument at that position.
package com.datadog.android.api.context;

public final class NetworkInfo {
  public final String connectivity;
  public final String carrierName;
  public final Long carrierId;
  public final Long upKbps;
  public final Long downKbps;
  public final Long strength;
  public final String cellularTechnology;

  public NetworkInfo(String connectivity, String carrierName, Long carrierId, Long upKbps, Long downKbps,
      Long strength, String cellularTechnology, int mask) {
    this.connectivity = (mask & 1) != 0 ? "network_not_connected" : connectivity;
    this.carrierName = (mask & 2) != 0 ? null : carrierName;
    this.carrierId = (mask & 4) != 0 ? null : carrierId;
    this.upKbps = (mask & 8) != 0 ? null : upKbps;
    this.downKbps = (mask & 16) != 0 ? null : downKbps;
    this.strength = (mask & 32) != 0 ? null : strength;
    this.cellularTechnology = (mask & 64) != 0 ? null : cellularTechnology;
  }
}
