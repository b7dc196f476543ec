/*
 * Merges incoming capture options into a pending builder under a lock, then returns a future whose
 * completion is handled on the executor. The lock guards only pendingOptions. CaptureOptionsTask
 * reads and writes optionsUpdated, updatePending and completer when it runs on the executor. Each
 * new request replaces the stored completer and fails the previous one.
 */
package app.camera;

import androidx.camera.camera2.internal.m_2;

import app.cameraconfig.ConfigOption;
import app.cameraconfig.OptionPriority;

import app.concurrent.CompletionCallback;

import app.executor.AudioRecordCallback;

import app.futurechain.ChainedFuture;

import app.options.CaptureOptionsBuilder;

import app.provider.Logging2;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Set;

public final class Camera2Control {
    public final Object lock = new Object();
    public CaptureOptionsBuilder pendingOptions = new CaptureOptionsBuilder(0);
    public boolean optionsUpdated = false;
    public boolean updatePending = false;
    public CompletionCallback completer;
    public final AudioRecordCallback executor;
    public final m_2 sessionBuilder;

    public Camera2Control(m_2 sessionBuilder, AudioRecordCallback executor) {
        this.sessionBuilder = sessionBuilder;
        this.executor = executor;
    }

    public final ListenableFuture addCaptureOptions(ConfigProvider config) {
        synchronized (lock) {
            CaptureOptionsBuilder options = this.pendingOptions;
            // Every merged option is inserted at OPTIONAL priority, whatever priority it had in
            // the source config.
            OptionPriority mode = OptionPriority.OPTIONAL;
            for (ConfigOption key : (Set<ConfigOption>) config.listOptions()) {
                options.bundle.insertOption(key, mode, config.retrieveOption(key));
            }
        }
        // The future is built after the lock is released. CaptureOptionsTask completes it later
        // through the stored completer, or fails it if a newer request arrives first.
        return ChainedFuture.wrap(Logging2.toFuture(new CaptureOptionsUpdater(this, 0)));
    }
}
