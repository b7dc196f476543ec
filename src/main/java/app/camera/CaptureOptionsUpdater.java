/*
 * Receives the completer of a newly created future, queues a CaptureOptionsTask carrying it on the
 * control's executor, and returns a label naming the operation.
 */
package app.camera;

import app.concurrent.CompletionCallback;

import app.concurrent.FutureCallback;

public final class CaptureOptionsUpdater implements FutureCallback {
    public final Camera2Control control;
    public final int kind;

    public CaptureOptionsUpdater(Camera2Control camera2Control, int i) {
        this.kind = i;
        this.control = camera2Control;
    }

    @Override
    public final Object apply(CompletionCallback completer) {
        // Kind 0 means add. Any other value means clear, and the task is then built with kind 1
        // whatever the exact value was, so 5 becomes 1.
        switch (kind) {
            case 0:
                Camera2Control control = this.control;
                CaptureOptionsTask task = new CaptureOptionsTask(control, completer, 0);
                control.executor.execute(task);
                return "addCaptureRequestOptions";
            default:
                Camera2Control control2 = this.control;
                CaptureOptionsTask task2 = new CaptureOptionsTask(control2, completer, 1);
                control2.executor.execute(task2);
                return "clearCaptureRequestOptions";
        }
    }
}
