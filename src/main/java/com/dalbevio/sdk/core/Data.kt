/*
 * Collects module data items, each tagged with a device side, into a set where equal items
 * collapse into one. The vararg items given at construction seed moduleDataSet, which then holds
 * the live contents. Lookups, iteration, equality, filter and the map functions read that set, and
 * add, addAll and remove change it in place. The plus and minus operators start again from the
 * constructor items, so changes made through add or remove do not carry into the Data they return.
 */
package com.dalbevio.sdk.core

import com.dalbevio.sdk.core.annotation.DalbevioInternalApi
import com.dalbevio.sdk.core.device.DeviceSide

public class Data<T : ModuleData>(private vararg val items: T) : Iterable<T> {
    @DalbevioInternalApi
    public val moduleDataSet: MutableSet<T> = mutableSetOf()

    init {
        moduleDataSet.addAll(items)
    }

    /**
     * Returns the first item in insertion order with the given side, or null when none matches, so
     * only the first of several same-side items is reachable here.
     */
    public operator fun get(side: DeviceSide): T? {
        return moduleDataSet.firstOrNull { it.side == side }
    }

    internal operator fun plus(module: T): Data<T> {
        return Data(*items, module)
    }

    public fun get(): T {
        // Throws IllegalArgumentException both on an empty set and on one holding two or more
        // items.
        require(moduleDataSet.size == 1) { "Data must contain exactly one module data to use this method" }
        return moduleDataSet.first()
    }

    internal operator fun plus(data: Data<T>): Data<T> {
        return Data(*items, *data.items)
    }

    @DalbevioInternalApi
    public fun add(module: T) {
        moduleDataSet.add(module)
    }

    @DalbevioInternalApi
    public fun addAll(modules: Collection<T>) {
        moduleDataSet.addAll(modules)
    }

    public fun contains(module: T): Boolean {
        return moduleDataSet.contains(module)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Data<*>) return false

        if (moduleDataSet != other.moduleDataSet) return false

        return true
    }

    public fun filter(predicate: (T) -> Boolean): Data<T> {
        return Data<T>().apply {
            addAll(this@Data.moduleDataSet.filter(predicate))
        }
    }

    override fun hashCode(): Int {
        return moduleDataSet.hashCode()
    }

    public override operator fun iterator(): Iterator<T> {
        return moduleDataSet.iterator()
    }

    /**
     * Reified M lets toTypedArray build the Array<M> the vararg constructor needs, and transformed
     * results that are equal merge into one item.
     */
    public inline fun <reified M : ModuleData> map(transform: (T) -> M): Data<M> {
        return Data(*moduleDataSet.map(transform).toTypedArray())
    }

    public fun <M> mapAsData(transform: (T) -> M): Data<GenericModuleData<M>> {
        return Data(
            *moduleDataSet.map { data ->
                GenericModuleData(
                    side = data.side,
                    data = transform(data),
                )
            }.toTypedArray(),
        )
    }

    public fun <M : ModuleData> mapValues(transform: (T) -> M): List<M> {
        return moduleDataSet.map(transform)
    }

    internal operator fun minus(module: T): Data<T> {
        val newData = Data(*items)
        newData.remove(module)
        return newData
    }

    internal fun remove(module: T) {
        moduleDataSet.remove(module)
    }

    override fun toString(): String {
        return "Data(moduleDataSet=$moduleDataSet)"
    }

    public fun values(): List<T> {
        return moduleDataSet.toList()
    }
}
