// Stand-in: CameraX's Config.OptionPriority.
package app.cameraconfig;

public enum OptionPriority { ALWAYS_OVERRIDE, HIGH_PRIORITY_REQUIRED, REQUIRED, OPTIONAL }
