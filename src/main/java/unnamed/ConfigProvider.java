/*
 * Interface pairing a config store getter with a suspending fetch.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface ConfigProvider {
    d4.b_2 getConfigStore();

    Object fetchConfig(Function1 block, Continuation continuation);
}
