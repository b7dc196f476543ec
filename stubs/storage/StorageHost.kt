// Stand-in: Amplitude's storage context as its lazy storage reads it: the storage provider (g opens
// the storage of a key for a host, with the instance's configuration a and logger f), the instance's
// settings and the key its storage is kept under.
package storage

class StorageHost(val storage: Opener, val amplitude: Settings, val storageKey: String) {
    fun interface Opener {
        fun g(host: StorageHost, configuration: Any?, key: String, logger: Any?): Any?
    }

    class Settings(@JvmField val a: Any?, @JvmField val f: Any?)
}
