// Stand-in: the Kotlin stdlib's UNINITIALIZED_VALUE marker of lazy values under the name
// SynchronizedLazy uses.
package app.lazy;

public final class UploadService {
    public static final UploadService INSTANCE = new UploadService();

    private UploadService() {}
}
