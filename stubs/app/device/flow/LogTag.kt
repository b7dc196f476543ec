// Stand-in: DataStore's update message waiting in its actor's queue: the deferred result the
// update completes (or fails) with.
package app.device.flow

import kotlinx.coroutines.CompletableDeferred

class LogTag(@JvmField val completion: CompletableDeferred<Any?>)
