/*
 * Supplies a Flow to observe for a BleScanFilter, with an enabled flag.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

public interface FlowProvider {
    Flow observe(BleScanFilter bleScanFilter, boolean enabled);
}
