// Stand-in: ktor's StringValuesBuilder under its R8 name, with the members app.headers.ValuesBuilder
// implements: names, b (entries), c (getAll) and f (appendAll).
package io.ktor.util

interface t_2 {
    fun names(): Set<String>

    fun b(): Set<Map.Entry<String, List<String>>>

    fun c(name: String): List<String>?

    fun f(name: String, values: List<String>)
}
