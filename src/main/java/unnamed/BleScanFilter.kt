/*
 * Holds a BLE scan filter made of an optional name prefix, MAC address and distance, with
 * null-aware equality and hashing over those three fields.
 */
package unnamed

public class BleScanFilter(
        public val namePrefix: String?,
        public val macAddress: String?,
        public val distance: Float?
) {
    public override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is BleScanFilter) {
            val that = other
            if (namePrefix == that.namePrefix && macAddress == that.macAddress && distance == that.distance) {
                return true
            }
        }
        return false
    }

    /**
     * For example, prefix "a" (hash 97) with no address and no distance gives (97 * 31 + 0) * 961
     * + 0 = 2,889,727.
     */
    public override fun hashCode(): Int {
        // 961 = 31 * 31: the always-null service UUID contributes no hash term
        var result = ((namePrefix?.hashCode() ?: 0) * 31 + (macAddress?.hashCode() ?: 0)) * 961 + (distance?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String {
        return "BleScanFilter(deviceModel=null, namePrefix=$namePrefix, macAddress=$macAddress, serviceUuid=null, distance=$distance)"
    }
}
