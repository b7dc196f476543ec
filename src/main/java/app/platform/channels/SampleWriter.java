/*
 * Tracks where a track's current sample sits and writes the encryption data that comes before it
 * to the track's SampleOutput. With inFragment false it reads per-sample flags from the
 * SampleTable. With inFragment true it walks the Fragment's runs. next moves to the following
 * sample. writeEncryptionData writes the signal byte, the IV and any subsample map, and returns
 * how many bytes it wrote. reset clears the fragment state and rewinds every counter.
 */
package app.platform.channels;

import extractor.SampleOutput;

import media.TrackFormat;

import util.ByteReader;
import util.DeviceInfo;

public final class SampleWriter {
    /**
     * Indexes sampleTable.flags outside a fragment and the fragment's per-sample arrays inside
     * one; next increments it in both modes.
     */
    public int sampleIndex;
    public int sampleInRun;
    public int runIndex;
    public int firstSampleIndex;
    public boolean inFragment;
    public final SampleOutput output;
    public SampleTable sampleTable;
    public SampleDefaults defaults;
    public final TrackFormat format;
    public final Fragment fragment;
    public final ByteReader scratch;
    /**
     * One-byte buffer for the signal byte written before each encrypted sample's IV.
     */
    public final ByteReader flagBuffer;
    public final ByteReader ivBuffer;

    public SampleWriter(SampleOutput output, SampleTable sampleTable, SampleDefaults defaults, TrackFormat format) {
        this.output = output;
        this.sampleTable = sampleTable;
        this.defaults = defaults;
        this.format = format;
        fragment = new Fragment();
        scratch = new ByteReader();
        flagBuffer = new ByteReader(1);
        ivBuffer = new ByteReader();
        this.sampleTable = sampleTable;
        this.defaults = defaults;
        // The format reaches the output before any sample data is written.
        output.format(format);
        reset();
    }

    public final int getFlags() {
        int flags;
        if (!inFragment) {
            // Outside a fragment the table supplies the full flags; inside one only the sync bit
            // is derived from the fragment.
            flags = sampleTable.flags[sampleIndex];
        } else if (fragment.syncFlags[sampleIndex]) {
            flags = 1;
        } else {
            flags = 0;
        }
        // 0x40000000 marks the sample as encrypted
        return getEncryptionBox() != null ? flags | 0x40000000 : flags;
    }

    public final EncryptionBox getEncryptionBox() {
        if (this.inFragment) {
            Fragment fragment = this.fragment;
            SampleDefaults header = fragment.header;
            String deviceInfo = DeviceInfo.description;
            int descriptionIndex = header.descriptionIndex;
            EncryptionBox box = fragment.encryptionBox;
            // The fragment's own box takes precedence; otherwise the track's box at the header's
            // sample description index is used, or null if the track has none.
            if (box == null) {
                EncryptionBox[] boxes = sampleTable.track.encryptionBoxes;
                if (boxes == null) {
                    box = null;
                } else {
                    box = boxes[descriptionIndex];
                }
            }
            if (box != null && box.encrypted) {
                return box;
            }
        }
        return null;
    }

    public final boolean next() {
        sampleIndex++;
        if (!inFragment) {
            return false;
        }
        int inRun = ++sampleInRun;
        int[] runSampleCounts = fragment.runSampleCounts;
        int runIndex = this.runIndex;
        // Example: with run counts {2, 3}, the first call sets sampleInRun to 1 and returns true;
        // the second reaches 2, moves to run 1, resets sampleInRun and returns false.
        if (inRun == runSampleCounts[runIndex]) {
            this.runIndex = runIndex + 1;
            sampleInRun = 0;
            return false;
        }
        return true;
    }

    public final int writeEncryptionData(int sampleSize, int clearHeaderSize) {
        EncryptionBox box = getEncryptionBox();
        if (box == null) {
            return 0;
        }
        Fragment fragment = this.fragment;
        int ivSize = box.ivSize;
        ByteReader ivData;
        // An ivSize of 0 means the box holds one constant IV, served from ivBuffer for every
        // sample; otherwise a per-sample IV is read from the fragment's encryption data.
        if (ivSize != 0) {
            ivData = fragment.encryptionData;
        } else {
            String deviceInfo = DeviceInfo.description;
            byte[] defaultIv = box.defaultIv;
            int length = defaultIv.length;
            ivData = ivBuffer;
            ivData.wrap(length, defaultIv);
            ivSize = defaultIv.length;
        }
        int sampleIndex = this.sampleIndex;
        boolean hasSubsamples;
        if (fragment.hasEncryptionData && fragment.subsampleFlags[sampleIndex]) {
            hasSubsamples = true;
        } else {
            hasSubsamples = false;
        }
        boolean writeSubsamples;
        if (!hasSubsamples && clearHeaderSize == 0) {
            writeSubsamples = false;
        } else {
            writeSubsamples = true;
        }
        ByteReader flagBuffer = this.flagBuffer;
        // The high bit marks that subsample data follows and the low bits hold the IV size, so an
        // 8-byte IV with subsamples gives 0x88.
        flagBuffer.data[0] = (byte) ((writeSubsamples ? 128 : 0) | ivSize);
        flagBuffer.setPosition(0);
        SampleOutput output = this.output;
        output.sampleData(flagBuffer, 1, 1);
        output.sampleData(ivData, ivSize, 1);
        if (!writeSubsamples) {
            return ivSize + 1;
        }
        ByteReader subsampleData = this.scratch;
        if (!hasSubsamples) {
            // A single subsample covering the whole sample
            subsampleData.resize(8);
            byte[] data = subsampleData.data;
            data[0] = 0;
            data[1] = 1;
            data[2] = (byte) 0;
            data[3] = (byte) (clearHeaderSize & 0xff);
            data[4] = (byte) (sampleSize >> 24 & 0xff);
            data[5] = (byte) (sampleSize >> 16 & 0xff);
            data[6] = (byte) (sampleSize >> 8 & 0xff);
            data[7] = (byte) (sampleSize & 0xff);
            output.sampleData(subsampleData, 8, 1);
            // Example: clearHeaderSize 5 with an 8-byte IV writes 1 + 8 + 8 bytes and returns 17;
            // the added 9 covers the signal byte and this 8-byte entry.
            ivSize += 9;
            return ivSize;
        }
        ByteReader encryptionData = fragment.encryptionData;
        int subsampleCount = encryptionData.readUnsignedShort();
        // Peeks the count and rewinds, so the whole block, count included, is copied or written
        // below.
        encryptionData.skip(-2);
        // After the 2-byte count, each entry takes 2 bytes of clear count and 4 of encrypted
        // count, so 3 subsamples give 20 bytes.
        int subsampleLength = subsampleCount * 6 + 2;
        if (clearHeaderSize != 0) {
            subsampleData.resize(subsampleLength);
            byte[] data = subsampleData.data;
            encryptionData.read(data, 0, subsampleLength);
            // Adds the clear header to the first subsample's clear byte count
            int clearBytes = ((data[2] & 0xff) << 8 | data[3] & 0xff) + clearHeaderSize;
            data[2] = (byte) (clearBytes >> 8 & 0xff);
            data[3] = (byte) (clearBytes & 0xff);
        } else {
            // Without a clear header the block is written straight from the fragment data,
            // advancing its position.
            subsampleData = encryptionData;
        }
        output.sampleData(subsampleData, subsampleLength, 1);
        return ivSize + 1 + subsampleLength;
    }

    public final void reset() {
        // Clears the per-fragment state and sets inFragment to false, so later calls read flags
        // from the table.
        Fragment fragment = this.fragment;
        fragment.runCount = 0;
        fragment.nextTime = 0L;
        fragment.nextTimeSet = false;
        fragment.hasEncryptionData = false;
        fragment.encryptionPending = false;
        fragment.encryptionBox = null;
        sampleIndex = 0;
        runIndex = 0;
        sampleInRun = 0;
        firstSampleIndex = 0;
        inFragment = false;
    }
}
