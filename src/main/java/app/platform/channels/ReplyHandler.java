package app.platform.channels;

import captions.SampleConsumer;

import extractor.CaptionParser;

import functions.Transform;

import util.ByteReader;

/**
 * Bridges a FragmentReader to two callbacks: consume hands timed caption bytes to the parser along
 * with the reader's caption outputs, and apply returns its TrackInfo argument unchanged.
 */
public final class ReplyHandler implements Transform, SampleConsumer {
    public final FragmentReader reader;

    public ReplyHandler(FragmentReader reader) {
        this.reader = reader;
    }

    @Override
    public void consume(long time, ByteReader data) {
        CaptionParser.consume(time, data, reader.captionOutputs);
    }

    @Override
    public Object apply(Object value) {
        TrackInfo track = (TrackInfo) value;
        reader.getClass();
        return track;
    }
}
