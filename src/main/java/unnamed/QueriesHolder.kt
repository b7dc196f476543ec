package unnamed

import com.dalbevio.sdk.DalbevioMainCacheQueries

/**
 * A generated database: the queries it holds over its driver. As a [Database] it is the session
 * store, made with kind 1, whose queries are the session table's.
 */
interface QueriesHolder {
    val queries: DalbevioMainCacheQueries
        get() = (this as CacheQueries).queries as DalbevioMainCacheQueries
}

typealias Database = QueriesHolder
