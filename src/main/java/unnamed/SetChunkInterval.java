/*
 * A command carrying one interval in seconds, compared and hashed by that value alone.
 */
package unnamed;

import text.LogStrings;

public final class SetChunkInterval extends ClassFilter {
    public final int intervalSeconds;

    public SetChunkInterval(int intervalSeconds) {
        this.intervalSeconds = intervalSeconds;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SetChunkInterval)) {
            return false;
        }
        return this.intervalSeconds == ((SetChunkInterval) o).intervalSeconds;
    }

    @Override
    public final int hashCode() {
        // The hash is the interval itself, so 30 hashes to 30 and equal intervals always share a
        // hash.
        return Integer.hashCode(this.intervalSeconds);
    }

    @Override
    public final String toString() {
        // The printed label reads SetChunkIntervalSeconds rather than the class name, so log
        // searches must use that text.
        return LogStrings.appendAndBuild(new StringBuilder("SetChunkIntervalSeconds(intervalSeconds="), this.intervalSeconds, ")");
    }
}
