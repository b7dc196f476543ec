/*
 * A command with no fields whose instances all compare equal, with a constant hash consistent with
 * that.
 */
package unnamed;

public final class SetChunkConfig extends ClassFilter {
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof SetChunkConfig) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode(true) is 1231, so every instance hashes to 1231.
        return Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        return "SetChunkConfig(sendChunksAsMessages=true)";
    }
}
