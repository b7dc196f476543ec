// Stands in for the companion of Datadog's RumAnonymousIdentifierManager (not served as a jar),
// under the binary name the RUM manager names it by (its constructor takes Kotlin's default
// constructor marker, null).
package com.datadog.android.rum.internal;

public final class RumAnonymousIdentifierManager$Companion {
  public RumAnonymousIdentifierManager$Companion(Object marker) {}
}
