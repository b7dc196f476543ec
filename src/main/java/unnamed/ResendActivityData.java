/*
 * A command value holding a from index and a to index, with equality over both fields and a hash
 * that matches it.
 */
package unnamed;

import text.LogStrings;

public final class ResendActivityData extends ClassFilter {
    public final int fromIndex;
    public final int toIndex;

    public ResendActivityData(int fromIndex, int toIndex) {
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ResendActivityData)) {
            return false;
        }
        ResendActivityData resendActivityData = (ResendActivityData) o;
        // Order matters: (2, 5) and (5, 2) are different commands.
        return this.fromIndex == resendActivityData.fromIndex && this.toIndex == resendActivityData.toIndex;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so fromIndex 2 and toIndex 5 give 2 * 31 + 5
        // = 67, while (5, 2) gives 157.
        return Integer.hashCode(this.toIndex) + (Integer.hashCode(this.fromIndex) * 31);
    }

    @Override
    public final String toString() {
        return LogStrings.appendAndBuild(new StringBuilder("ResendActivityData(fromIndex=").append(this.fromIndex).append(", toIndex="), this.toIndex, ")");
    }
}
