package unnamed;

/**
 * Has no members; implementing it only tags a type as this.
 */
public interface DeviceMarker {
}
