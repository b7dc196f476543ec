// Stand-in: Camera2 interop's capture request configurator type, the value class of the option
// CaptureRequestKeys names.
package app.camera;

public interface CaptureRequestConfigurator {}
