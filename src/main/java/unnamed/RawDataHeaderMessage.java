/*
 * Message holding the header of a raw-data record. It stores the format, packet count, file id and
 * size, data offset and size, sample size, and first sample offset and timestamp. It also stores
 * the set of enabled sensors, accelerometer, gyroscope and magnetometer sample rates, the
 * accelerometer full scale, and a byte array. equals, hashCode and toString cover every stored
 * field and treat the bytes by content. The gyroscope resolution is not stored and always appears
 * as GyroscopeResolution.DEFAULT.
 */
package unnamed;

import text.LogStrings;

import java.util.Arrays;
import java.util.Set;

public final class RawDataHeaderMessage extends Message {
    public final int dataOffset;
    public final int dataSize;
    public final int fileId;
    public final int fileSize;
    public final int firstSampleOffset;
    public final int packetCount;
    public final int sampleSize;
    public final long firstSampleTimestamp;
    /**
     * Stored as given, not copied, so changing the caller's array afterwards changes this
     * message's equality, hash and text.
     */
    public final byte[] data;
    public final FullScale accelerometerResolution;
    /**
     * Compared with the set's own equals, so two sets holding the same elements match regardless
     * of their implementation class.
     */
    public final Set enabledSensors;
    public final SampleRate accelerometerFrequency;
    public final SampleRate gyroscopeFrequency;
    public final SampleRate magnetometerFrequency;
    public final RawDataFormat formatId;

    public RawDataHeaderMessage(RawDataFormat formatId, int packetCount, int fileId, int fileSize,
                                int dataOffset, int dataSize, int sampleSize, int firstSampleOffset,
                                long firstSampleTimestamp, Set enabledSensors, SampleRate accelerometerFrequency,
                                FullScale accelerometerResolution, SampleRate gyroscopeFrequency,
                                SampleRate magnetometerFrequency, byte[] data) {
        this.formatId = formatId;
        this.packetCount = packetCount;
        this.fileId = fileId;
        this.fileSize = fileSize;
        this.dataOffset = dataOffset;
        this.dataSize = dataSize;
        this.sampleSize = sampleSize;
        this.firstSampleOffset = firstSampleOffset;
        this.firstSampleTimestamp = firstSampleTimestamp;
        this.enabledSensors = enabledSensors;
        this.accelerometerFrequency = accelerometerFrequency;
        this.accelerometerResolution = accelerometerResolution;
        this.gyroscopeFrequency = gyroscopeFrequency;
        this.magnetometerFrequency = magnetometerFrequency;
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof RawDataHeaderMessage)) {
            return false;
        }
        RawDataHeaderMessage message = (RawDataHeaderMessage) obj;
        // The int and long comparisons run first and short-circuit, so a mismatch in, say, fileId
        // returns false before any object equals or byte scan. Arrays.equals checks lengths and
        // then each byte. Because equals is called on this object's own fields, a null formatId,
        // set or rate here throws NullPointerException.
        return (this.packetCount == message.packetCount) &&
                (this.fileId == message.fileId) &&
                (this.fileSize == message.fileSize) &&
                (this.dataOffset == message.dataOffset) &&
                (this.dataSize == message.dataSize) &&
                (this.sampleSize == message.sampleSize) &&
                (this.firstSampleOffset == message.firstSampleOffset) &&
                (this.firstSampleTimestamp == message.firstSampleTimestamp) &&
                this.formatId.equals(message.formatId) &&
                this.enabledSensors.equals(message.enabledSensors) &&
                this.accelerometerFrequency.equals(message.accelerometerFrequency) &&
                this.accelerometerResolution.equals(message.accelerometerResolution) &&
                this.gyroscopeFrequency.equals(message.gyroscopeFrequency) &&
                GyroscopeResolution.DEFAULT.equals(GyroscopeResolution.DEFAULT) &&
                this.magnetometerFrequency.equals(message.magnetometerFrequency) &&
                Arrays.equals(this.data, message.data);
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier chain over the fields that equals compares, with int overflow
        // simply wrapping. For example, packetCount 2 and fileId 5 give 31*2+5 = 67 after the
        // first two steps.
        int result = this.packetCount;
        result = 31 * result + this.fileId;
        result = 31 * result + this.fileSize;
        result = 31 * result + this.dataOffset;
        result = 31 * result + this.dataSize;
        result = 31 * result + this.sampleSize;
        result = 31 * result + this.firstSampleOffset;
        result = LogStrings.combineLongHash(this.firstSampleTimestamp, 31 * result, 31);
        result = result + this.formatId.hashCode();
        result = 31 * result + this.enabledSensors.hashCode();
        result = 31 * result + this.accelerometerFrequency.hashCode();
        result = 31 * result + this.accelerometerResolution.hashCode();
        result = 31 * result + this.gyroscopeFrequency.hashCode();
        // fixed hash standing for the constant gyroscope resolution
        result = 31 * result - 844875592;
        result = 31 * result + this.magnetometerFrequency.hashCode();
        // Arrays.hashCode hashes by content, matching the Arrays.equals test in equals.
        return 31 * result + Arrays.hashCode(this.data);
    }

    @Override
    public final String toString() {
        // Arrays.toString prints the bytes as a signed list such as [1, -2], not as the array's
        // identity.
        String dataText = Arrays.toString(this.data);
        return "RawDataHeaderMessage(" +
                "formatId=" + this.formatId + ", " +
                "packetCount=" + this.packetCount + ", " +
                "fileId=" + this.fileId + ", " +
                "fileSize=" + this.fileSize + ", " +
                "dataOffset=" + this.dataOffset + ", " +
                "dataSize=" + this.dataSize + ", " +
                "sampleSize=" + this.sampleSize + ", " +
                "firstSampleOffset=" + this.firstSampleOffset + ", " +
                "firstSampleTimestamp=" + this.firstSampleTimestamp + ", " +
                "enabledSensors=" + this.enabledSensors + ", " +
                "accelerometerFrequency=" + this.accelerometerFrequency + ", " +
                "accelerometerResolution=" + this.accelerometerResolution + ", " +
                "gyroscopeFrequency=" + this.gyroscopeFrequency + ", " +
                "gyroscopeResolution=" + GyroscopeResolution.DEFAULT + ", " +
                "magnetometerFrequency=" + this.magnetometerFrequency + ", " +
                "data=" + dataText + ")";
    }
}
