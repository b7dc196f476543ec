package unnamed

/*
 * Joins for the analysis environment loaders and validators (com.dalbevio.sdk.behavior.env),
 * under the names they call.
 */

/** A device that takes the peer link commands (SleepInhibit ...): one that sends commands. */
typealias PeerLinkChannel = RequestManager
