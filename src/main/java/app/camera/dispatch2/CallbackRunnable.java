/*
 * Packs a target, a payload and an int code into one Runnable so that unrelated callbacks can be
 * posted and run later. The kind field picks the branch, and each branch casts target and payload
 * to the types it expects, so a mismatched pair throws ClassCastException when the task runs. The
 * branches cover activity-result delivery, result dispatch, exposure-compensation requests,
 * listener fan-out and camera2 session and device callbacks.
 */
package app.camera.dispatch2;

import app.tasks.ResultDispatcher;

import app.tasks.ResultCallback;

import app.exposure.ExposureController;

import android.content.Intent;
import android.content.IntentSender;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

import androidx.activity.m_2;
import androidx.activity.result.b_2;
import androidx.activity.result.c_2;
import androidx.activity.result.d_2;
import androidx.camera.camera2.internal.O0_2;
import androidx.camera.camera2.internal.k_2;
import androidx.camera.camera2.internal.l0_2;
import androidx.camera.camera2.internal.m0;
import androidx.camera.camera2.internal.t_2;

import app.checks.Checks;
import app.events.ListenerEntry;
import app.events.ListenerEvent;
import app.futures.CompletionCallback;
import app.results.PendingResult;
import app.values.ResultValue;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArraySet;

import app.core.EncoderException;

/**
 * Runs one of several deferred callbacks; {@code kind} selects which one.
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final int code;
    public final Object target;

    public CallbackRunnable(Object target, int code, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.code = code;
        this.payload = payload;
    }

    /**
     * Sets the same fields as the other constructor; only the parameter order differs, so call
     * sites pick one by argument types.
     */
    public CallbackRunnable(Object target, Object payload, int code, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.code = code;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        Object payload = this.payload;
        int code = this.code;
        switch (kind) {
            case 0:
                ((ResultListener) ((ListenerHolder) target).listener).onResult(code, (Serializable) payload);
                return;
            case 1:
                // The request code is looked up in registry.a to find its key. With no registered
                // callback, the result is parked in f and the key is dropped from g. Otherwise it
                // is delivered only if the key can be removed from d, so a key missing from d
                // drops the result.
                Object result = ((PendingResult) payload).value;
                d_2 registry = (m_2) target;
                String key = (String) registry.a.get(code);
                if (key != null) {
                    c_2 entry = (c_2) registry.e.get(key);
                    b_2 callback = entry != null ? entry.a : null;
                    if (callback == null) {
                        registry.g.remove(key);
                        registry.f.put(key, result);
                        return;
                    }
                    if (registry.d.remove(key)) {
                        callback.d(result);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                // Reports a failed IntentSender launch by putting the exception in an intent extra
                // and passing it to the launcher with result code 0.
                Intent intent = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) payload);
                m_2 launcher = (m_2) target;
                launcher.a(code, 0, intent);
                return;
            case 3:
                ResultValue value = (ResultValue) payload;
                ((ResultDispatcher) target).dispatchValue(code, value);
                return;
            case 4:
                ResultCallback resultCallback = (ResultCallback) payload;
                ((ResultDispatcher) target).dispatchCallback(code, resultCallback);
                return;
            case 5:
                ExposureController exposure = (ExposureController) target;
                // An active camera replaces any running request. The old task is cancelled first
                // so that both state checks see their fields cleared. Then a listener tagged with
                // code is stored with the completer and registered on the camera control before G
                // is called.
                if (exposure.active) {
                    exposure.cancelRunningTask();
                    Checks.checkState("mRunningCompleter should be null when starting set a new exposure compensation value", exposure.runningCompleter == null);
                    Checks.checkState("mRunningCaptureResultListener should be null when starting set a new exposure compensation value", exposure.runningCaptureResultListener == null);
                    l0_2 listener = new l0_2(code, (CompletionCallback) payload);
                    exposure.runningCaptureResultListener = listener;
                    exposure.runningCompleter = (CompletionCallback) payload;
                    androidx.camera.camera2.internal.m_2 cameraControl = (androidx.camera.camera2.internal.m_2) exposure.cameraControl;
                    cameraControl.a(listener);
                    cameraControl.G();
                    return;
                }
                // When inactive, field c of the exposure state is reset to 0 under lock a, and the
                // completer fails at once.
                m0 exposureState = (m0) exposure.exposureState;
                synchronized (exposureState.a) {
                    exposureState.c = 0;
                }
                ((CompletionCallback) payload).fail(new EncoderException("Camera is not active."));
                return;
            case 6:
                ((O0_2) target).b(code, (CompletionCallback) payload);
                return;
            case 7:
                // Iterates a snapshot of the set, so adds or removals during dispatch leave this
                // loop alone. Released entries are skipped, and -1 records no flag; code 5 adds 5
                // to each live entry's flags before the event runs.
                for (ListenerEntry listenerEntry : (CopyOnWriteArraySet<ListenerEntry>) target) {
                    if (!listenerEntry.released) {
                        if (code != -1) {
                            listenerEntry.flags.add(code);
                        }
                        listenerEntry.pendingIterationFinished = true;
                        ((ListenerEvent) payload).invoke(listenerEntry.listener);
                    }
                }
                return;
            case 8:
                ((CameraCaptureSession.CaptureCallback) ((k_2) target).b).onCaptureSequenceAborted((CameraCaptureSession) payload, code);
                return;
            // Reached for kind 9 and any value not matched above; the code becomes the device
            // error code.
            default:
                ((CameraDevice.StateCallback) ((t_2) target).b).onError((CameraDevice) payload, code);
                return;
        }
    }
}
