/*
 * Immutable holder of a count, a position and a flag; the constructor takes count first, not in
 * field order.
 */
package app.platform.channels;

public final class FrameInfo {
    public final long position;
    public final boolean flag;
    public final int count;

    public FrameInfo(int count, long position, boolean flag) {
        this.position = position;
        this.flag = flag;
        this.count = count;
    }
}
