/*
 * CapacityContainer of the given capacity, plus a mutable sizeBytes count that starts at zero.
 */
package memory;

import storage.CapacityContainer;

public final class SizedBuffer extends CapacityContainer {
    public long sizeBytes;

    public SizedBuffer(int capacity) {
        super(capacity);
    }
}
