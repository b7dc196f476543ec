// Stand-in: a callback given data and where it came from (the cache or the server).
package callbacks

import sources.DataSource

fun interface DataCallback {
    fun onData(data: Map<*, *>, source: DataSource)
}
