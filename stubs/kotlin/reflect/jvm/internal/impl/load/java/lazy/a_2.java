// Stand-in: kotlin-reflect's JavaResolverComponents under its R8 name: the components a Java class
// is resolved with, as fields a to w (a = the storage manager, b = the Java class finder, c = the
// Kotlin class finder, d = the deserialized descriptor resolver, j = the source element factory,
// o = the module, q = the annotation type qualifier resolver).
package kotlin.reflect.jvm.internal.impl.load.java.lazy;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationTypeQualifierResolver;
import kotlin.reflect.jvm.internal.impl.load.java.JavaClassFinder;
import kotlin.reflect.jvm.internal.impl.load.java.sources.JavaSourceElementFactory;
import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

public final class a_2 {
    public final StorageManager a;
    public final JavaClassFinder b;
    public final KotlinClassFinder c;
    public final DeserializedDescriptorResolver d;
    public final JavaSourceElementFactory j;
    public final Object e, f, h_2, i, k, l, m, n, p, r, s, t, u, v, w;
    public final ModuleDescriptor o;
    public final AnnotationTypeQualifierResolver q;

    public a_2(StorageManager a, JavaClassFinder b, KotlinClassFinder c, DeserializedDescriptorResolver d, Object e, Object f, Object h_2, Object i, JavaSourceElementFactory j, Object k,
               Object l, Object m, Object n, ModuleDescriptor o, Object p, AnnotationTypeQualifierResolver q, Object r, Object s,
               Object t, Object u, Object v, Object w) {
        this.a = a; this.b = b; this.c = c; this.d = d; this.e = e; this.f = f; this.h_2 = h_2; this.i = i;
        this.j = j; this.k = k; this.l = l; this.m = m; this.n = n; this.o = o; this.p = p; this.q = q;
        this.r = r; this.s = s; this.t = t; this.u = u; this.v = v; this.w = w;
    }
}
