// Stand-in: connectivity_plus's task that reports the active network's connection types: source =
// the connectivity it asks, callback = the monitor it tells.
package app.network2

class NetworkCallbackTask(val callback: NetworkMonitor, val source: NetworkMonitor.Connectivity)
