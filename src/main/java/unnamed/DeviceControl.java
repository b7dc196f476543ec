package unnamed;

/**
 * Empty interface. It only adds a type on top of DeviceBase.
 */
public interface DeviceControl extends DeviceBase {
}
