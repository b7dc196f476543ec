/*
 * Callback implementation that adds no state or behaviour of its own.
 */
package unnamed;

import callbacks.Callback;

public final class ConfigCallback implements Callback {}
