/*
 * Reports uncaught coroutine exceptions through Logger2, with classId choosing the kind of entry.
 * When logging is enabled, handleException stamps the current time and launches the logging
 * coroutine on Logger2's scope, so the handler returns without waiting for any sink.
 */
package unnamed;

import coroutines.CoroutineBuilders;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.time.Clock;
import kotlin.time.Instant;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Selects which log entry, if any, an uncaught exception produces.
    public final int classId;

    public ExceptionHandler(CoroutineContext.Key key, int classId) {
        super(key);
        this.classId = classId;
    }

    private final void logError(CoroutineContext coroutineContext, Throwable th) {
    }

    private final void logWarning(CoroutineContext coroutineContext, Throwable th) {
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        // classId 0 and any value other than 1 or 2 ignore the exception; 1 launches a
        // coroutine-error entry and 2 a scanner-error entry.
        switch (this.classId) {
            case 0:
                break;
            case 1:
                boolean isEmpty = Logger2.sinks.isEmpty();
                // Nothing is logged when there are no sinks or the level priority is below 1; for
                // example, priority 0 drops the entry.
                if (!isEmpty && 1 <= Logger2.level.priority) {
                    Logger2.clock.getClass();
                    // The time is read here, not inside the launched coroutine, so the entry
                    // carries the moment of handling rather than the moment of dispatch.
                    Instant instant = Clock.System.INSTANCE.now();
                    CoroutineBuilders.launch(Logger2.scope, null, null, new ReportCoroutineError(instant, null, th), 3);
                }
                break;
            case 2:
                boolean isEmpty2 = Logger2.sinks.isEmpty();
                if (!isEmpty2 && 1 <= Logger2.level.priority) {
                    Logger2.clock.getClass();
                    Instant instant2 = Clock.System.INSTANCE.now();
                    CoroutineBuilders.launch(Logger2.scope, null, null, new ScannerErrorLog(instant2, null, th), 3);
                }
                return;
            default:
                return;
        }
    }
}
