// Stand-in: Kronos' KronosClock: its sync service.
package kronosclock

import kronossync.SyncManager

class NtpClock(@JvmField val syncManager: SyncManager)
