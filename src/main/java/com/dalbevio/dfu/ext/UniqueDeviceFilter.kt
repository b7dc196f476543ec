/*
 * Forwards every value when unique is false; otherwise it drops values already present in found,
 * compared with equals.
 */
package com.dalbevio.dfu.ext

import kotlinx.coroutines.flow.FlowCollector

public class UniqueDeviceFilter<T>(
    private val collector: FlowCollector<T>,
    private val unique: Boolean,
    private val found: List<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // found is never updated here, so repeats absent from it still pass.
        if (!unique || !found.contains(value)) {
            collector.emit(value)
        }
    }
}
