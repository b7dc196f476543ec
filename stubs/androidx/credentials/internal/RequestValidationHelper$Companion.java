// Stand-in: the companion object of androidx.credentials' RequestValidationHelper, under the binary
// name app.credentials.holder.RequestValidationHolder creates it by; none of its checks is called.
package androidx.credentials.internal;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RequestValidationHelper$Companion {
    public RequestValidationHelper$Companion(DefaultConstructorMarker marker) {
    }
}
