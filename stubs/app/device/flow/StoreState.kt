package app.device.flow

// Stands in for AndroidX DataStore's internal read states (DataStore is not served as a jar), under
// the names TransformingFlow mode 0 uses: a value read, a read that failed, the store not read yet
// and the store closed.

sealed class StoreState

/** A value read from the store. */
class StoreValue(@JvmField val b: Any?) : StoreState()

/** A read that failed with [b]. */
class Logger2(@JvmField val b: Throwable) : StoreState()

/** The store closed, with the cause [b]. */
class DisconnectLogLevel(@JvmField val b: Throwable) : StoreState()

/** The store not read yet. */
object StoreEmpty : StoreState()
