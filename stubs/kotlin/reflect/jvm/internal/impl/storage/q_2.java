// Stand-in: an R8-named class that ML Kit's barcode source gives as its secondary data; nothing
// reads it.
package kotlin.reflect.jvm.internal.impl.storage;

public final class q_2 {}
