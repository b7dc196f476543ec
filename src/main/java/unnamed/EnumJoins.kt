package unnamed

// The Java enums go by the names their switch maps (SwitchMaps, SwitchMapHolder) give them; the
// Kotlin callers' names for them.

typealias GyroRegisterField = GyroscopeConfig
typealias AccelRegisterField = AccelerometerConfig
typealias ImuConfigRegisterField = MagnetometerConfig
typealias ServerRegion = CloudRegion
typealias Scope = ConfigField
