package unnamed

/*
 * Joins for the analysis environment loaders and validators (com.dalbevio.sdk.behavior.env),
 * under the names they call.
 */

/** A device that takes the peer link commands (SleepInhibit ...): one that sends commands. */
typealias PeerLinkChannel = RequestManager

/** The analysis activity type, as the embedded processing configuration names it. */
typealias ActivityType = ConnectionType

/** The device's stride algorithm whose minimum stride count SetMinimumConsecutiveStrides sets. */
enum class WalkingAlgoType { walking, limpCharacterization }
