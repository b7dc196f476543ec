// Stand-in: androidx.credentials' RequestValidationHelper with its companion object, which
// app.credentials.holder.RequestValidationHolder keeps; none of its checks is called.
package androidx.credentials.internal;

public final class RequestValidationHelper {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}
