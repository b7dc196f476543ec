// Stand-in: kotlin-reflect's storage manager call under its R8 name i: the nullable lazy value of a
// computation (the real StorageManager.createNullableLazyValue).
package kotlin.reflect.jvm.internal.impl.storage

fun <T> i(storageManager: Any?, computation: () -> T): NullableLazyValue<T> =
    (storageManager as StorageManager).createNullableLazyValue(computation)
