// Stand-in: kotlin-reflect's SignatureParts under its R8 name (a type enhancement's parts; its
// members as enhancement.SignatureEnhancer reads them).
package kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement;

public interface b_2 {
}
