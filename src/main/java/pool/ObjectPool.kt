package pool

/**
 * Object pool for GC-free reuse.
 */
open class ObjectPool {
    /**
     * The mode is 0 for the default constructor and 1 for a given capacity. Acquire gives the same
     * result in both.
     */
    val mode: Int

    val s: Array<Any?>
    var size: Int

    /**
     * Initialize a pool with a capacity of 256.
     */
    constructor() {
        mode = 0
        // This is a fixed 256 slots.
        s = arrayOfNulls(128 * 2)
        size = 0
    }

    /**
     * Initialize a pool with limited capacity.
     * @param maxSize - maximum capacity. Must be > 0.
     */
    constructor(maxSize: Int) {
        mode = 1
        require(maxSize > 0) { "The max pool size must be > 0" }
        s = arrayOfNulls(maxSize)
        size = 0
    }

    /**
     * Acquire instance from the pool.
     * @return acquired instance. If the pool is empty, then null is returned.
     */
    open fun acquire(): Any? = when (mode) {
        0 -> {
            // The pool is last-in first-out. The emptied slot is nulled so the pool keeps no
            // reference to a handed-out instance.
            if (size > 0) {
                val last = size - 1
                val instance = s[last]
                s[last] = null
                size = last
                instance
            } else {
                null
            }
        }
        else -> {
            if (size > 0) {
                val last = size - 1
                val instance = s[last]
                s[last] = null
                size--
                instance
            }
            else null
        }
    }

    /**
     * Release instance back to the pool.
     * @param instance - instance to release back to the pool.
     */
    open fun release(instance: PoolEntry?) {
        // When the pool is full, the instance is dropped without any signal.
        if (size < s.size) {
            s[size] = instance
            size++
        }
    }

    /**
     * Release instance back to the pool.
     * Throws if the instance is already in the pool.
     * @param instance - instance to release back to the pool.
     */
    open fun releaseChecked(instance: Any): Boolean {
        // This is a linear identity scan over the pooled slots, so it costs O(size) per release.
        check((0 until size).none { s[it] === instance }) { "Already in the pool!" }
        if (size < s.size) {
            s[size] = instance
            size++
            return true
        }
        // False means the pool was full and the instance was not kept.
        return false
    }
}
