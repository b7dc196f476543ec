// Stand-in: Datadog's Kronos time provider (kind 2 of the class R8 merged it into): the synced clock
// the SDK's times come from.
package providers

import ntpclock.SyncedClock

class ClockAdapter(@JvmField val clock: SyncedClock, @JvmField val kind: Int)
