package unnamed;

import com.dalbevio.sdk.core.exception.IncorrectStateException;

/**
 * Handle describing a cached range: its size, progress, byte order and mime type.
 */
public interface CacheHandle {
    long size();

    long progress();

    boolean isLittleEndian();

    String mimeType();

    boolean isIndexed();

    /**
     * Returns a copy with the given values; implementations that cannot be copied throw.
     */
    CacheHandle copy(long size, long progress, String mimeType) throws IncorrectStateException;
}
