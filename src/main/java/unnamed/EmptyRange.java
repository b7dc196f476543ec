package unnamed;

/**
 * Stateless singleton for a zero-size range with zero progress and a null mime type.
 */
public final class EmptyRange implements Range2 {
    public static final EmptyRange INSTANCE = new EmptyRange();

    @Override
    public final long size() {
        return 0L;
    }

    @Override
    public final boolean isLittleEndian() {
        return false;
    }

    @Override
    public final String mimeType() {
        return null;
    }

    @Override
    public final boolean isIndexed() {
        return false;
    }

    @Override
    public final CacheHandle copy(long size, long progress, String mimeType) {
        // Never copyable. The exception is unchecked, unlike the IncorrectStateException the
        // interface declares.
        throw new UnsupportedOperationException("Empty range cannot be copied");
    }

    @Override
    public final long progress() {
        return 0L;
    }

    @Override
    public final String toString() {
        return "empty";
    }
}
