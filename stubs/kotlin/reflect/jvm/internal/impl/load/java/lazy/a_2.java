// Stand-in: kotlin-reflect's JavaResolverComponents under its R8 name: the components a Java class
// is resolved with, as fields a to w (q = the annotation type qualifier resolver).
package kotlin.reflect.jvm.internal.impl.load.java.lazy;

import kotlin.reflect.jvm.internal.impl.load.java.AnnotationTypeQualifierResolver;

public final class a_2 {
    public final Object a, b, c, d, e, f, h_2, i, j, k, l, m, n, o, p, r, s, t, u, v, w;
    public final AnnotationTypeQualifierResolver q;

    public a_2(Object a, Object b, Object c, Object d, Object e, Object f, Object h_2, Object i, Object j, Object k,
               Object l, Object m, Object n, Object o, Object p, AnnotationTypeQualifierResolver q, Object r, Object s,
               Object t, Object u, Object v, Object w) {
        this.a = a; this.b = b; this.c = c; this.d = d; this.e = e; this.f = f; this.h_2 = h_2; this.i = i;
        this.j = j; this.k = k; this.l = l; this.m = m; this.n = n; this.o = o; this.p = p; this.q = q;
        this.r = r; this.s = s; this.t = t; this.u = u; this.v = v; this.w = w;
    }
}
