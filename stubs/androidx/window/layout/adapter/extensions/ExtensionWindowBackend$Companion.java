// Stand-in: the companion of androidx.window's ExtensionWindowBackend, as Java sees a Kotlin
// companion (its constructor takes the DefaultConstructorMarker). It holds nothing.
package androidx.window.layout.adapter.extensions;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ExtensionWindowBackend$Companion {
    public ExtensionWindowBackend$Companion(DefaultConstructorMarker marker) {}
}
