// Stand-in: the function FlowAdapter's combining operator combines its two flows' latest values by
// (a lambda of the app's analytics, which exists nowhere): one value of the two.
package analytics

fun interface AnalyticsCollector {
    suspend fun combine(first: Any?, second: Any?): Any?
}
