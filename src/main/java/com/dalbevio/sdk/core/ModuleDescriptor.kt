package com.dalbevio.sdk.core

/**
 * A descriptor containing module information.
 *
 * This data class provides metadata of a module such as its identifier (it's used as an unique identifier),
 * its UI friendly name, its serial number and any additional information the SDK deems useful to provide.
 *
 * @param name The name of the module.
 * @param identifier The unique identifier of the module.
 * @param serialNumber The serial number of the module.
 * @param additionalInfo Optional additional information about the module in a key-value format.
 */
public data class ModuleDescriptor(
    val identifier: String,
    val name: String = "",
    val platformIdentifier: String? = null,
    val serialNumber: SerialNumber? = null,
    val additionalInfo: Map<String, Any?>? = null,
) {
    /** A module known by its MAC address, which serves as its identifier. */
    public constructor(macAddress: String, serialNumber: SerialNumber?) :
        this(identifier = macAddress, serialNumber = serialNumber)

    /**
     * Only identifier counts for equality and hashing. Descriptors with the same identifier but
     * different name, serial number or info act as one key in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ModuleDescriptor) {
            return other.identifier == identifier
        }
        return false
    }

    override fun hashCode(): Int {
        return identifier.hashCode()
    }

    override fun toString(): String {
        val infoStr = StringBuilder().apply {
            additionalInfo?.forEach { (key, value) -> append(", $key=$value") }
        }

        // With name "A", identifier "1" and info {k=v}, this gives "name=A(1), k=v".
        return "name=$name($identifier)" + infoStr
    }
}
