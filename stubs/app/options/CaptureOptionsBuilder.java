// Stand-in: Camera2 interop's CaptureRequestOptions.Builder: the options gathered in bundle.
package app.options;

import app.cameraconfig.CameraConfig;

public final class CaptureOptionsBuilder {
    public final CameraConfig bundle = new CameraConfig();
    public final int kind;

    public CaptureOptionsBuilder(int kind) {
        this.kind = kind;
    }
}
