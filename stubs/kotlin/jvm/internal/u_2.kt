// Stand-in: Kotlin's Ref.FloatRef (a closure's boxed Float) under its R8 name u_2; the real one.
package kotlin.jvm.internal

typealias u_2 = Ref.FloatRef
