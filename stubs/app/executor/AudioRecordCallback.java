// Stand-in: CameraX's SequentialExecutor under the name Camera2 interop gives it: runs its tasks
// one after another, in order, on the executor it wraps.
package app.executor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class AudioRecordCallback implements Executor {
    private final Executor delegate;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private boolean running = false;

    public AudioRecordCallback(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (queue) {
            queue.add(task);
            if (running) return;
            running = true;
        }
        delegate.execute(this::drain);
    }

    private void drain() {
        while (true) {
            Runnable next;
            synchronized (queue) {
                next = queue.poll();
                if (next == null) {
                    running = false;
                    return;
                }
            }
            next.run();
        }
    }
}
