/*
 * Exposes a fixed CameraConfig through ConfigHolder. Camera2Control.addCaptureOptions reads its
 * entries through listOptions and retrieveOption.
 */
package app.camera;

import app.cameraconfig.CameraConfig;
import app.cameraconfig.ConfigHolder;

public class ConfigProvider implements ConfigHolder {
    public final CameraConfig config;

    public ConfigProvider(CameraConfig config) {
        this.config = config;
    }

    @Override
    public final CameraConfig getConfig() {
        return this.config;
    }
}
