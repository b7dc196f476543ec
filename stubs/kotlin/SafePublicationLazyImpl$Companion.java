// Stand-in: the companion of the Kotlin stdlib's SafePublicationLazyImpl as Java sees it (its
// constructor takes the DefaultConstructorMarker); it holds nothing.
package kotlin;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SafePublicationLazyImpl$Companion {
    public SafePublicationLazyImpl$Companion(DefaultConstructorMarker marker) {}
}
