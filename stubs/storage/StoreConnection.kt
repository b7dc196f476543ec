// Stand-in: DataStore's storage connection: close releases it.
package storage

interface StoreConnection {
    fun close()
}
