// Stand-in: ktor's HeadersBuilder (StringValuesBuilder) under its R8 name: j = getAll(name),
// c = contains(name), appendAllValues = appendAll(values), names compared without case.
package io.ktor.http

open class s_2 {
    private val values = java.util.TreeMap<String, MutableList<String>>(String.CASE_INSENSITIVE_ORDER)

    fun append(name: String, value: String) {
        values.getOrPut(name) { ArrayList() }.add(value)
    }

    fun appendAllValues(values: io.ktor.util.StringValues) {
        values.forEach { name, list -> list.forEach { append(name, it) } }
    }

    fun j(name: String): List<String>? = values[name]

    fun c(name: String): Boolean = values.containsKey(name)
}
