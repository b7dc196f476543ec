/*
 * Three separate ExtractorSink instances of a class with no members of its own, each created once
 * when the class loads.
 */
package app.platform.channels;

import extractor.ExtractorSink;

public final class NoOpSink implements ExtractorSink {
    public static final NoOpSink primarySink;
    public static final NoOpSink secondarySink;
    public static final NoOpSink tertiarySink;

    static {
        primarySink = new NoOpSink();
        secondarySink = new NoOpSink();
        tertiarySink = new NoOpSink();
    }
}
