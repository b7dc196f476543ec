/*
 * A TimeSource that forwards to delegates made lazily by a factory and cached in a map by long
 * key; offsetAt and now both resolve key 0, so they share one delegate, created on the first call
 * of either.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public final class KeyedLazyProvider implements TimeSource {
    public final Function0 factory;
    public final HashMap instances;

    public KeyedLazyProvider(DeviceClock loggerHandler, f6.EncodingHolder encodingHolder) {
        Kb.ProviderFactory providerFactory = new Kb.ProviderFactory(4, loggerHandler, encodingHolder);
        this.factory = providerFactory;
        //noinspection unchecked,rawtypes
        this.instances = new HashMap();
        new HashMap();
    }

    @Override
    public final long offsetAt(long time) {
        return ((TimeSource)this.resolve(0L)).offsetAt(time);
    }

    @Override
    public final Object now(Continuation continuation) {
        Object result = ((TimeSource)this.resolve(0L)).now(continuation);
        // The suspension marker is passed back so the caller suspends too; any finished result is
        // replaced by Unit.
        if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /** Returns the instance cached for the key, creating it on first use. */
    public final TimeSource resolve(long key) {
        Map map = this.instances;
        Long valueOf = key;
        //noinspection unchecked
        Object obj = map.get(valueOf);
        // A missing key runs the factory and stores its product, e.g. two resolve(0) calls invoke
        // the factory only the first time.
        if (obj == null) {
            obj = (TimeSource) this.factory.invoke();
            map.put(valueOf, obj);
        }
        return (TimeSource) obj;
    }
}
