// Stand-in name: Media3's device description (util.Platform) as the sample writer reads it.
package util;

public final class DeviceInfo {
  public static final String description = Platform.description;

  private DeviceInfo() {}
}
