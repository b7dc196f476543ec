// Stand-in: androidx.datastore's preferences delegate (preferencesDataStore) as its file lambda reads
// it: the store's name, which names its file.
package datastore

class DataStoreSpec(val name: String)
