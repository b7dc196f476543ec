// Stand-in for Kable's (com.juul.kable) Scanner and its Scanner { } factory (ScannerKt from
// Java): the advertisements come from the simulated insole modules in com.juul.kable.sim.
package com.juul.kable

import com.juul.kable.sim.InsoleSimulator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

interface Scanner {
    /** Cold: each collection is one scan, running until the collector stops. */
    val advertisements: Flow<Advertisement>
}

fun Scanner(builderAction: ScannerBuilder.() -> Unit = {}): Scanner =
    SimScanner(ScannerBuilder().apply(builderAction))

private class SimScanner(private val builder: ScannerBuilder) : Scanner {
    override val advertisements: Flow<Advertisement> =
        InsoleSimulator.advertisements(lowLatency = builder.lowLatency(), logging = builder.logging)
            .filter { advertisement -> builder.matches(advertisement) }
}
