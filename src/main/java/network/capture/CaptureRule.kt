/*
 * Holds hosts and status codes, 500 to 599 by default. Wildcard regexes and exact lowercase hosts
 * are built lazily on first use.
 */
package network.capture

data class CaptureRule(
    val hosts: List<String>,
    val statusCodeRange: List<Int> = 500.rangeTo(599).toList()
) {
    val cachedHosts by lazy(RulePatternValue(0, hosts))
    val cachedTraceableHosts by lazy(RulePatternValue(1, hosts))
}
