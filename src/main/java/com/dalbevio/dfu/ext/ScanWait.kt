package com.dalbevio.dfu.ext

import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.device.DeviceSide
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

/** What the SDK's scan gives for a module coming online: its descriptor. */
typealias Advertisement = ModuleDescriptor

/**
 * Collects the scan's descriptors of the modules in [descriptors] (matched by identifier and name) until
 * [numberOfAdvs] of them were seen; [allowReceiveAll] lets a module that shows again replace its
 * earlier descriptor instead of being skipped.
 */
suspend fun Flow<*>.waitFor(
    numberOfAdvs: Int,
    allowReceiveAll: Boolean,
    descriptors: Map<DeviceSide, ModuleDescriptor>,
): List<Advertisement> {
    // A module's shifted (DFU) address may be another module's own: a named descriptor also wants its name.
    val wanted = descriptors.values.associate { it.identifier.uppercase() to it.name }
    val seen = LinkedHashMap<String, Advertisement>()
    filterIsInstance<Advertisement>().first { advertisement ->
        val id = advertisement.identifier.uppercase()
        val name = wanted[id]
        val match = name != null && (name.isEmpty() || advertisement.name.isEmpty() || name == advertisement.name)
        if (match && (allowReceiveAll || id !in seen)) seen[id] = advertisement
        seen.size >= numberOfAdvs
    }
    return seen.values.toList()
}
