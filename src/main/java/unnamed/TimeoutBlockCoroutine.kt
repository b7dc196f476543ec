package unnamed

/** Runs [agent0] under a timeout of [agent]. */
suspend fun <T> runWithTimeout(agent: Long, agent0: suspend () -> T?): T? {
    // [agent] is passed through unchanged; a null result from [agent0] is returned as is.
    return Ub.O0_2.c(agent) { agent0() }
}
