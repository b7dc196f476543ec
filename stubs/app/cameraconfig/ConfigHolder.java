// Stand-in: CameraX's ReadableConfig: reads go to the config it holds.
package app.cameraconfig;

import java.util.Set;

public interface ConfigHolder {
    CameraConfig getConfig();

    default Set<ConfigOption> listOptions() {
        return getConfig().listOptions();
    }

    default Object retrieveOption(ConfigOption option) {
        return getConfig().retrieveOption(option);
    }
}
