// Stand-in: CameraX's Config: option values by option, each with its priority.
package app.cameraconfig;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CameraConfig {
    private final Map<ConfigOption, Object> values = new LinkedHashMap<>();
    private final Map<ConfigOption, OptionPriority> priorities = new LinkedHashMap<>();

    public Set<ConfigOption> listOptions() {
        return values.keySet();
    }

    public Object retrieveOption(ConfigOption option) {
        if (!values.containsKey(option)) throw new IllegalArgumentException("Option does not exist: " + option.id);
        return values.get(option);
    }

    /** Sets a value; one of a higher priority (lower ordinal) already set stays. */
    public void insertOption(ConfigOption option, OptionPriority priority, Object value) {
        OptionPriority existing = priorities.get(option);
        if (existing != null && existing.ordinal() < priority.ordinal()) return;
        values.put(option, value);
        priorities.put(option, priority);
    }
}
