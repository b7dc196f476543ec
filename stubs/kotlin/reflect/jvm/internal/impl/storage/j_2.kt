// Stand-in: kotlin-reflect's not-null lazy value under its R8 name, called with R8's mask of
// defaulted arguments: the real StorageManager.createLazyValue of a computation.
package kotlin.reflect.jvm.internal.impl.storage

@Suppress("UNUSED_PARAMETER")
fun <T : Any> j_2(storageManager: StorageManager, computation: () -> T, defaultsMask: Int): NotNullLazyValue<T> =
    storageManager.createLazyValue(computation)
