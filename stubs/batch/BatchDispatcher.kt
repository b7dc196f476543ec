// Stand-in: a dispatcher of batched items that J kind 9 runs: its listener gets each batch.
package batch

class BatchDispatcher(@JvmField val listener: BatchListener)
