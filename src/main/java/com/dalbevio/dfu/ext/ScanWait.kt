package com.dalbevio.dfu.ext

import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.device.DeviceSide
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

/** What the SDK's scan gives for a module coming online: its descriptor. */
typealias Advertisement = ModuleDescriptor

/**
 * Collects the scan's descriptors of the modules in [descriptors] (matched by identifier) until
 * [numberOfAdvs] of them were seen; [allowReceiveAll] lets a module that shows again replace its
 * earlier descriptor instead of being skipped.
 */
suspend fun Flow<*>.waitFor(
    numberOfAdvs: Int,
    allowReceiveAll: Boolean,
    descriptors: Map<DeviceSide, ModuleDescriptor>,
): List<Advertisement> {
    val wanted = descriptors.values.map { it.identifier.uppercase() }.toSet()
    val seen = LinkedHashMap<String, Advertisement>()
    filterIsInstance<Advertisement>().first { advertisement ->
        val id = advertisement.identifier.uppercase()
        if (id in wanted && (allowReceiveAll || id !in seen)) seen[id] = advertisement
        seen.size >= numberOfAdvs
    }
    return seen.values.toList()
}
