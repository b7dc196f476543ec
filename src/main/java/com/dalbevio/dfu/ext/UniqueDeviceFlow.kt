/*
 * Wraps a source flow so each collector sees it through UniqueDeviceFilter, which skips values
 * already in found when unique is true.
 */
package com.dalbevio.dfu.ext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class UniqueDeviceFlow<T>(
    private val source: Flow<T>,
    private val unique: Boolean,
    private val found: List<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(UniqueDeviceFilter(collector, unique, found))
    }
}
