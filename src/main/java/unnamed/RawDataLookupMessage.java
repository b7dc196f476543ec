/*
 * Immutable value message locating a run of raw samples by its first and last sample timestamps,
 * its first data position and its data size. equals, hashCode and toString all cover the four
 * fields, so equal messages hash alike.
 */
package unnamed;


import text.LogStrings;

public final class RawDataLookupMessage extends Message2 {
    public final long firstSampleTimestamp;
    public final long lastSampleTimestamp;
    public final int firstSampleDataPosition;
    public final int dataSize;

    /**
     * Parameter order differs from declaration order: data position and size come first, then the
     * first and last timestamps.
     */
    public RawDataLookupMessage(int firstSampleDataPosition, int dataSize, long firstSampleTimestamp, long lastSampleTimestamp) {
        this.firstSampleTimestamp = firstSampleTimestamp;
        this.lastSampleTimestamp = lastSampleTimestamp;
        this.firstSampleDataPosition = firstSampleDataPosition;
        this.dataSize = dataSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RawDataLookupMessage)) {
            return false;
        }
        RawDataLookupMessage rawDataLookupMessage = (RawDataLookupMessage) obj;
        return this.firstSampleTimestamp == rawDataLookupMessage.firstSampleTimestamp &&
                this.lastSampleTimestamp == rawDataLookupMessage.lastSampleTimestamp &&
                this.firstSampleDataPosition == rawDataLookupMessage.firstSampleDataPosition &&
                this.dataSize == rawDataLookupMessage.dataSize;
    }

    @Override
    public final int hashCode() {
        // The chain starts from firstSampleTimestamp's Long hash times 31 and mixes in
        // lastSampleTimestamp and firstSampleDataPosition with multiplier 31. dataSize is added
        // last, and Integer.hashCode(dataSize) is dataSize itself, so a size of 512 adds 512.
        return Integer.hashCode(this.dataSize) + LogStrings.combineIntHash(this.firstSampleDataPosition, LogStrings.combineLongHash(this.lastSampleTimestamp, Long.hashCode(this.firstSampleTimestamp) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // Fields print in declaration order, timestamps first; dataSize and the closing
        // parenthesis are added through LogStrings.appendInt.
        return LogStrings.appendInt(new StringBuilder("RawDataLookupMessage(firstSampleTimestamp=").append(this.firstSampleTimestamp).append(", lastSampleTimestamp=").append(this.lastSampleTimestamp).append(", firstSampleDataPosition=").append(this.firstSampleDataPosition).append(", dataSize="), this.dataSize, ")");
    }
}
