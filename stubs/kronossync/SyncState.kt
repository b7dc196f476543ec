// Stand-in: Kronos' sync states.
package kronossync

enum class SyncState { INIT, IDLE, SYNCING, STOPPED }
