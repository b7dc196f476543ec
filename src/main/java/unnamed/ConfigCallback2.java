/*
 * SecondaryCallback implementation that adds no state or behaviour of its own.
 */
package unnamed;

import callbacks.SecondaryCallback;

public final class ConfigCallback2 implements SecondaryCallback {}
