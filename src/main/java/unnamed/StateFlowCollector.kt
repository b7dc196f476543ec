/*
 * Suspends to collect owner.stateFlow, passing H3.f_2's return value, built with a new
 * ConnectionStateHandler for owner, as the collector.
 */
package unnamed

class StateFlowCollector(
    val owner: ConnectionManager,
) : suspend (Ub.E_2) -> Unit {
    override suspend fun invoke(scope: Ub.E_2) {
        owner.stateFlow.collect(
            H3.f_2(
                13,
                Xb.A_2.a,
                ConnectionStateHandler(owner, null)
            )
        )
    }
}
