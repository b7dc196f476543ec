package unnamed

/** The range under the name the cache and the range handlers use. */
typealias Range = CacheHandle

/** A range as the Kotlin files bound it. */
typealias Range2 = CacheHandle

typealias BoundedRange = Range2
