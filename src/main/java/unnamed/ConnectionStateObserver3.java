/*
 * A zero-argument function whose behaviour is chosen by kind. For kind 0 it passes the delegate's
 * connection-state observation, the manager's connection-state scope and the eager start policy
 * through two flow helpers and returns their result. Any other kind returns
 * Logger2.withIdentifier's result for the device identifier and a fixed text. If the kind 0 path
 * throws, the failure is logged when logging is enabled, printed, and rethrown through wrapError.
 */
package unnamed;

import com.dalbevio.sdk.core.exception.DalbevioExceptionKt;

import launching.Builders;
import scoping.ScopeImpl;

import kotlin.jvm.functions.Function0;
import kotlin.time.Clock;
import kotlin.time.Instant;

import kotlinx.coroutines.flow.SharingStarted;

public final class ConnectionStateObserver3 implements Function0 {
    /**
     * 0 selects the connection-state path; every other value selects the identifier message.
     */
    public final int kind;
    public final ConnectionManager owner$;

    public ConnectionStateObserver3(ConnectionManager manager, int kind) {
        this.kind = kind;

        this.owner$ = manager;
    }

    @Override
    public final Object invoke() {
        try {
            switch (kind) {
                case 0:
                    ConnectionManager manager = owner$;

                    try {
                        return kotlinx.coroutines.flow.x0_2.x(kotlinx.coroutines.flow.x0_2.k(
                                manager.getDelegate().observeConnectionState()
                        ), manager.getConnectionStateScope(), SharingStarted.Companion.getEagerly());
                    } catch (Throwable e) {
                        // Logging happens only when a sink exists and the level value is at least
                        // 1, but the print and rethrow below happen regardless.
                        if (!Logger2.sinks.isEmpty() && 1 <= Logger2.level.value) {
                            Logger2.clock.getClass();

                            Instant instant = Clock.System.INSTANCE.now();

                            ScopeImpl scope = Logger2.scope;

                            // The log task runs asynchronously in Logger2.scope, tagged
                            // observing_connection_state, and the throw below does not wait for
                            // it.
                            Builders.launchDefault(scope, null, null, new ErrorLogEvent(
                                    instant, null, "observing_connection_state", e
                            ), 3);
                        }

                        DalbevioExceptionKt.printTrace(e);
                        // What propagates is whatever wrapError returns for e.
                        throw SensorPayloadCodec.wrapError(e);
                    }

                default:
                    return Logger2.withIdentifier(owner$.descriptor.getIdentifier(), "Observed connection state");
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves invoke as is, even though Function0.invoke
            // declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T only affects the compile-time check; at run time the same object is
        // thrown, and the RuntimeException return type is never actually returned.
        throw (T) thrown;
    }
}
