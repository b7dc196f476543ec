package app.platform.channels;

import functions.CharPattern;

import java.util.ArrayList;

import support.RtspResponseBuilder;

import text.SplitRule;

/**
 * Holds two shared RtspResponseBuilder instances, built once at class load from split rules on ':'
 * and '*', plus a per-instance count, offset and a queue that starts empty.
 */
public final class SeparatorFilters {
    public static final RtspResponseBuilder colonFilter;
    public static final RtspResponseBuilder starFilter;
    public int count;
    public final ArrayList queue;
    public int offset;

    static {
        colonFilter = new RtspResponseBuilder(new SplitRule(new CharPattern(':'), 23));
        starFilter = new RtspResponseBuilder(new SplitRule(new CharPattern('*'), 23));
    }

    public SeparatorFilters() {
        this.queue = new ArrayList();
        this.offset = 0;
    }
}
