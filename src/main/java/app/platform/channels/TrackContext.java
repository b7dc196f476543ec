package app.platform.channels;

import extractor.SampleOutput;
import extractor.TrueHdReader;

/**
 * Bundles a track with its sample table, output and running sample index; a TrueHdReader is made
 * only when the track's MIME type is "audio/true-hd", and is null otherwise.
 */
public final class TrackContext {
    public int sampleIndex;
    public final TrackInfo track;
    public final SampleTable sampleTable;
    public final SampleOutput output;
    public final TrueHdReader trueHdReader;

    public TrackContext(TrackInfo track, SampleTable sampleTable, SampleOutput output) {
        this.track = track;
        this.sampleTable = sampleTable;
        this.output = output;
        trueHdReader = "audio/true-hd".equals(track.format.mimeType) ? new TrueHdReader() : null;
    }
}
