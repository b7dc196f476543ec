/*
 * Declares the shared config option key under which a CaptureRequestConfigurator is stored,
 * identified by its string id.
 */
package app.camera;

import app.cameraconfig.ConfigOption;

public abstract class CaptureRequestKeys {
    public static final ConfigOption captureRequestConfiguratorOption = new ConfigOption("camerax.core.appConfig.captureRequestConfigurator", CaptureRequestConfigurator.class, null);
}
