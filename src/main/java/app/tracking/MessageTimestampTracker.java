/*
 * Handles messages as a Handler callback. For message code 1, it records in a sorted map the
 * earliest timestamp seen for each key. Each such message carries an OverloadComparator holding a
 * key and a timestamp. Once closed is set, every message is reported as handled without touching
 * the map.
 */
package app.tracking;

import android.os.Handler;
import android.os.Message;

import java.util.TreeMap;

import app.media.TrackerConfig;

import app.util.HandlerUtil;

public final class MessageTimestampTracker implements Handler.Callback {
    public final app.buffer.MessageBuffer buffer;
    public final app.time.Clock clock;
    public final TrackerConfig config;
    public final Handler handler;
    public app.stream.TimestampListener listener;
    public boolean paused;
    public boolean started;
    public final TreeMap timestamps;
    public boolean closed;

    public MessageTimestampTracker(app.stream.TimestampListener listener, TrackerConfig config, app.time.Clock clock) {
        this.listener = listener;
        this.config = config;
        this.clock = clock;
        this.timestamps = new TreeMap();
        this.handler = HandlerUtil.createHandler(this);
        this.buffer = new app.buffer.MessageBuffer(1);
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Returning true while closed stops any further handling, including for unknown codes.
        if (this.closed) {
            return true;
        }
        // Other codes return false, so the Handler falls back to its own handleMessage.
        if (message.what != 1) {
            return false;
        }
        Object obj = message.obj;
        // Assumes every code-1 message carries an OverloadComparator; any other obj makes the cast
        // throw ClassCastException.
        OverloadComparator overloadComparator = (OverloadComparator) obj;
        long timestamp = overloadComparator.timestamp;
        TreeMap treeMap = this.timestamps;
        long key = overloadComparator.key;
        Long previous = (Long) treeMap.get(Long.valueOf(key));
        // Keeps the earliest timestamp seen for each key.
        if (previous == null) {
            treeMap.put(Long.valueOf(key), Long.valueOf(timestamp));
        } else if (previous.longValue() > timestamp) {
            treeMap.put(Long.valueOf(key), Long.valueOf(timestamp));
        }
        return true;
    }
}
