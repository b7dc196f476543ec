// Stand-in: androidx.window's multicast consumer under the name ExtensionLayoutBackend uses: the
// one listener a context registers with the layout component; it keeps the last layout and hands
// each layout to every consumer of that context (a consumer that joins later gets the last one).
package window;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.concurrent.locks.ReentrantLock;

import app.channel.WindowLayoutConsumer;

public final class ContextLayoutListener implements WindowLayoutConsumer {
    public final Context context;
    public final ReentrantLock lock = new ReentrantLock();
    public final LinkedHashSet<WindowLayoutConsumer> consumers = new LinkedHashSet<>();
    private Object lastValue;

    public ContextLayoutListener(Context context) {
        this.context = context;
    }

    @Override
    public void accept(Object value) {
        lock.lock();
        try {
            lastValue = value;
            for (WindowLayoutConsumer consumer : consumers) consumer.accept(value);
        } finally {
            lock.unlock();
        }
    }

    public void addConsumer(WindowLayoutConsumer consumer) {
        lock.lock();
        try {
            if (lastValue != null) consumer.accept(lastValue);
            consumers.add(consumer);
        } finally {
            lock.unlock();
        }
    }
}
