/*
 * Candidate item pairing a session with its current and previous protocol state.
 */
package unnamed

data class GeneralStateMessage(
    val session: SessionId,
    val state: DeviceProtocol,
    val previousState: DeviceProtocol
) : CandidateItem()
