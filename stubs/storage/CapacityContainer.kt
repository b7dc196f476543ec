// Stands in for the sized container the SDK's buffers extend (library not identified): it keeps the
// capacity it is built with.
package storage

open class CapacityContainer(@JvmField val capacity: Int)
