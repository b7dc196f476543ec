/*
 * A thread that drops itself to priority 19, the lowest on Android's thread priority scale, then
 * waits on its own monitor until it is interrupted, doing no other work.
 */
package app.provider;

public final class PriorityThread extends Thread {

    public PriorityThread(ThreadGroup threadGroup, String str) {
        super(threadGroup, str);
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(19);
        synchronized (this) {
            // Parks the thread until it is interrupted.
            try {
                while (true) {
                    wait();
                }
            } catch (InterruptedException unused) {
            }
        }
    }
}
