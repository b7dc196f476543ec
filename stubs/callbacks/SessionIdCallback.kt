// Stand-in name: the callback Datadog's RUM monitor hands the current session id to (null: none).
package callbacks

typealias SessionIdCallback = (String?) -> Unit
