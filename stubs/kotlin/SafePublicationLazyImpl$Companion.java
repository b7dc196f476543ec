// Compile-only stand-in: the companion of the Kotlin stdlib's SafePublicationLazyImpl, which javac
// can't name (its outer class is package-private); same binary name and constructor as the
// stdlib's own class. The build deletes its class file after compiling (pom.xml,
// compile-only-stubs), so at run time SynchronizedLazy uses the stdlib's class and nothing is
// shadowed.
package kotlin;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SafePublicationLazyImpl$Companion {
    public SafePublicationLazyImpl$Companion(DefaultConstructorMarker marker) {}
}
