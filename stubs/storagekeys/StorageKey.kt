// Stand-in name: Amplitude's storage keys, which stand as storage.StorageKey.
package storagekeys

typealias StorageKey = storage.StorageKey
