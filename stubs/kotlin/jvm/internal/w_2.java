// Stand-in: Kotlin's Ref.ObjectRef (final, so not extendable) under the R8 name the stream log
// lines take; a is its element.
package kotlin.jvm.internal;

public final class w_2 {
    public Object a;
}
