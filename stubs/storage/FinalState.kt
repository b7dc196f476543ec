// Stand-in: DataStore's Final state: the store failed or was closed, with the cause.
package storage

class FinalState(val cause: Throwable)
