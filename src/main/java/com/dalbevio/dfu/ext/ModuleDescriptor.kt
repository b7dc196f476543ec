/*
 * Rebuilds a ModuleDescriptor's colon-hex identifier by working on its bytes.
 */
package com.dalbevio.dfu.ext

import com.dalbevio.sdk.core.ModuleDescriptor
import unnamed.colonHexToBytes
import unnamed.shiftedBack
import unnamed.toColonHex

/**
 * Returns a copy whose identifier has its last byte incremented by one.
 */
fun ModuleDescriptor.shifted(): ModuleDescriptor {
    val bytes = identifier.colonHexToBytes()
    // An empty identifier has no last byte, so it stays empty.
    val shiftedBytes = if (bytes.isEmpty()) {
        ByteArray(0)
    } else {
        // The increment wraps with no carry, so a last byte of ff becomes 00.
        bytes.copyOf(bytes.size).also { it[it.size - 1]++ }
    }
    return copy(identifier = shiftedBytes.toColonHex())
}

fun ModuleDescriptor.unshifted(): ModuleDescriptor = this.copy(
    identifier = identifier.colonHexToBytes().shiftedBack().toColonHex(),
)
