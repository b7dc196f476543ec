/*
 * Fixes four shared scheduler references once, at class load. Three of them point to the same
 * IoScheduler instance, and one holds the default dispatcher.
 */
package unnamed;

import coroutines.DispatcherProvider;
import scheduling.IoScheduler;
import scheduling.Scheduler;

public abstract class ChannelConstants {
    public static final IoScheduler defaultLevel;
    public static final IoScheduler fallbackLevel;
    public static final Scheduler defaultChannel;
    public static final IoScheduler fallbackDefault;

    static {
        Scheduler dispatcher = DispatcherProvider.defaultDispatcher;
        defaultLevel = IoScheduler.INSTANCE;
        // fallbackLevel and fallbackDefault are not separate schedulers, so identity checks
        // against defaultLevel hold for both.
        fallbackLevel = defaultLevel;
        defaultChannel = DispatcherProvider.defaultDispatcher;
        fallbackDefault = fallbackLevel;
    }
}
