// Stand-in: the ConstraintLayout solver's pooled object type under the name ObjectPool uses: the
// pool holds any object.
package pool

typealias PoolEntry = Any
