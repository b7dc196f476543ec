// Stand-in: where data came from.
package sources

enum class DataSource { CACHE, REMOTE }
