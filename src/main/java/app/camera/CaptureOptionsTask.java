/*
 * Runs on the control's executor to install the completer for a new options request. Any earlier
 * completer is failed with an EncoderException before being replaced, so at most one caller is
 * left waiting. When optionsUpdated is already set, it builds a future from the session builder
 * and attaches a DispatchRunnable to it on the same executor.
 */
package app.camera;

import androidx.camera.camera2.internal.m_2;

import app.barcode.DispatchRunnable;

import app.concurrent.CompletionCallback;

import app.errors.EncoderException;

import app.futurechain.ChainedFuture;

import app.provider.Logging2;

public final class CaptureOptionsTask implements Runnable {
    public final Camera2Control control;
    public final CompletionCallback request;
    public final int kind;

    public CaptureOptionsTask(Camera2Control camera2Control, CompletionCallback callback, int i) {
        this.kind = i;
        this.control = camera2Control;
        this.request = callback;
    }

    @Override
    public final void run() {
        // Both branches do identical work; kind only records whether an add (0) or a clear (1)
        // request created the task.
        switch (kind) {
            case 0:
                CompletionCallback callback = this.request;
                Camera2Control control = this.control;
                // Set before the completer swap and cleared only when session work is started
                // below. If optionsUpdated is false, it stays true.
                control.updatePending = true;
                EncoderException exception = new EncoderException("Camera2CameraControl was updated with new options.");
                CompletionCallback previousCompleter = control.completer;
                // A second request arriving before the first finishes fails the first caller's
                // future instead of leaving it pending forever.
                if (previousCompleter != null) {
                    previousCompleter.setException(exception);
                    control.completer = null;
                }
                control.completer = callback;
                // When optionsUpdated is false, the completer is only stored and no session work
                // starts here.
                if (control.optionsUpdated) {
                    m_2 session = control.sessionBuilder;
                    ChainedFuture.wrap(Logging2.toFuture(new androidx.camera.camera2.internal.g_2(session, 1))).addListener(new DispatchRunnable(control, 16), control.executor);
                    // Cleared as soon as the listener is attached, not when the listener runs.
                    control.updatePending = false;
                }
                return;
            // Any kind other than 0 lands here, and this branch repeats case 0 step for step.
            default:
                CompletionCallback callback2 = this.request;
                Camera2Control control2 = this.control;
                control2.updatePending = true;
                EncoderException exception2 = new EncoderException("Camera2CameraControl was updated with new options.");
                CompletionCallback previousCompleter2 = control2.completer;
                if (previousCompleter2 != null) {
                    previousCompleter2.setException(exception2);
                    control2.completer = null;
                }
                control2.completer = callback2;
                if (control2.optionsUpdated) {
                    m_2 session2 = control2.sessionBuilder;
                    ChainedFuture.wrap(Logging2.toFuture(new androidx.camera.camera2.internal.g_2(session2, 1))).addListener(new DispatchRunnable(control2, 16), control2.executor);
                    control2.updatePending = false;
                }
                return;
        }
    }
}
