// Stand-in: kotlin-reflect's LockBasedStorageManager under its R8 name n_2.
package kotlin.reflect.jvm.internal.impl.storage

typealias n_2 = LockBasedStorageManager
