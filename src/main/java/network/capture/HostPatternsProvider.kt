/*
 * Turns a host list into lookups: mode 0 gives case-insensitive regexes for wildcard hosts, and
 * any other mode gives a lowercase set of exact hosts.
 */
package network.capture

class RulePatternValue(private val mode: Int, private val hosts: List<String>) : Function0<Any> {
    override fun invoke(): Any = when (this.mode) {
        0 -> {
            val wildcardHosts = hosts.filter { it.contains("*") }
            // For example, "*.example.com" becomes ^[^.]+\.example\.com$, which matches
            // api.example.com but not example.com or a.b.example.com, while a lone "*" matches any
            // host.
            val patterns = wildcardHosts.map {
                val regex = when (it) {
                    "*" -> ".*"
                    else -> it
                        .replace(".", "\\.")
                        .replace("*", "[^.]+")
                }
                Regex("^$regex$", RegexOption.IGNORE_CASE)
            }
            patterns
        }

        else -> {
            val hostsWithoutWildcards = hosts.filter { !it.contains("*") }
            val lowercaseHosts = hostsWithoutWildcards.map { it.lowercase() }
            lowercaseHosts.toSet()
        }
    }
}
