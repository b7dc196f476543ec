/*
 * Abstract incoming message type whose subclasses must also fulfil ModuleData.
 */
package unnamed;

import com.dalbevio.sdk.core.ModuleData;

public abstract class ModuleDataMessage extends IncomingMessage implements ModuleData {}
