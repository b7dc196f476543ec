// Stands in for Datadog's BackPressureStrategy (not served as a jar): a queue's capacity, what to
// tell when it fills and when an item is dropped, and the mitigation (a).
package com.datadog.android.core.configuration

class BackPressureStrategy(
    val capacity: Int,
    val onThresholdReached: () -> Unit,
    val onItemDropped: (Any) -> Unit,
    @JvmField val a: BackPressureMitigation,
)
