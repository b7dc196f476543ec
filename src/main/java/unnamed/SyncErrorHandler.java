/*
 * Coroutine exception handler for a characteristic connection; whatever the exception, it ends by
 * completing its deferred with true. Only a NoSuchElementException whose message contains the
 * exact notify/indicate text changes the session. Logging that change happens only when Logger2
 * has sinks and a level priority of at least 3.
 */
package unnamed;

import java.util.NoSuchElementException;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlin.time.Clock;
import kotlin.time.Instant;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineStart;

public final class SyncErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final BleCharacteristicConnection session;
    public final CompletableDeferred completion;

    public SyncErrorHandler(BleCharacteristicConnection session, CompletableDeferred completable) {
        super(CoroutineExceptionHandler.Key);
        this.session = session;
        this.completion = completable;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable e) {
        // A characteristic without notify/indicate properties marks the session for reconnection
        if (e instanceof NoSuchElementException) {
            String message = e.getMessage();
            // The match is a case-sensitive substring search, so "Characteristic with notify,
            // indicate properties not found" matches, while a null message or other wording skips
            // the branch.
            if (message != null && StringsKt.contains(message, "with notify, indicate properties not found", false)) {
                BleCharacteristicConnection session = this.session;
                session.reconnecting = true;
                if (!Logger2.sinks.isEmpty() && 3 <= Logger2.level.priority) {
                    // The instant is captured here, so the log line shows when the exception
                    // arrived, not when ReconnectingLogTask later runs on Logger2.scope.
                    Instant instant = Clock.System.INSTANCE.now();
                    BuildersKt.launch(Logger2.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new ReconnectingLogTask(instant, null, session));
                }
            }
        }

        // Runs after the flag is set; if the deferred is already complete, complete returns false
        // and changes nothing.
        this.completion.complete(Boolean.TRUE);
    }
}
