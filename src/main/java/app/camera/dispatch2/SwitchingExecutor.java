/*
 * Executor whose mode fixes where each task runs: mode 0 runs it inline on the caller's thread,
 * and modes other than 0 and 1 hand it to the app container's background executor.
 */
package app.camera.dispatch2;

import java.util.concurrent.Executor;

import app.container.AppContainer;

public final class SwitchingExecutor implements Executor {
    public final int mode;

    public SwitchingExecutor(int mode) {
        this.mode = mode;
    }

    private final void discard(Runnable runnable) {}

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                runnable.run();
                return;
            case 1:
                // this mode drops the task
                break;
            default:
                AppContainer.getInstance().executors.background.execute(runnable);
                return;
        }
    }
}
