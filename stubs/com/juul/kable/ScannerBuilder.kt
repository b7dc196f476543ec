// Stand-in for Kable's (com.juul.kable) scanner configuration: ScannerBuilder, FiltersBuilder,
// FilterPredicateBuilder and Filter.Name.
package com.juul.kable

import android.bluetooth.le.ScanSettings
import com.juul.kable.logs.Logging

class ScannerBuilder internal constructor() {
    /** Android scan settings; SCAN_MODE_LOW_LATENCY reports each device more often. */
    var scanSettings: ScanSettings? = null

    internal var logging: Logging = Logging()
    private val predicates = mutableListOf<FilterPredicateBuilder>()

    fun logging(init: Logging.() -> Unit) {
        logging = Logging().apply(init)
    }

    /** Adds predicates; an advertisement passes when it matches any of them (or there is none). */
    fun filters(builderAction: FiltersBuilder.() -> Unit) {
        predicates += FiltersBuilder().apply(builderAction).predicates
    }

    internal fun lowLatency(): Boolean =
        scanSettings?.scanMode?.let { it == ScanSettings.SCAN_MODE_LOW_LATENCY } ?: false

    internal fun matches(advertisement: Advertisement): Boolean =
        predicates.isEmpty() || predicates.any { it.matches(advertisement) }
}

class FiltersBuilder internal constructor() {
    internal val predicates = mutableListOf<FilterPredicateBuilder>()

    /** One predicate: every criterion set in it must hold. */
    fun match(builderAction: FilterPredicateBuilder.() -> Unit) {
        predicates += FilterPredicateBuilder().apply(builderAction)
    }
}

class FilterPredicateBuilder internal constructor() {
    private var name: Filter.Name? = null
    private var address: String? = null

    fun setName(name: Filter.Name?) {
        this.name = name
    }

    /** A MAC address; compared without case or separators. */
    fun setAddress(address: String?) {
        this.address = address
    }

    internal fun matches(advertisement: Advertisement): Boolean {
        val nameOk = when (val filter = name) {
            null -> true
            is Filter.Name.Prefix -> advertisement.name?.startsWith(filter.prefix) == true
        }
        val addressOk = address?.let { macKey(it) == macKey(advertisement.identifier) } ?: true
        return nameOk && addressOk
    }
}

sealed class Filter {
    sealed class Name : Filter() {
        data class Prefix(val prefix: String) : Name()
    }
}

internal fun macKey(address: String): String = address.filter { it.isLetterOrDigit() }.uppercase()
