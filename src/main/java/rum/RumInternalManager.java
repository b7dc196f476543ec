/*
 * Keeps the InternalSdkCore passed to the constructor in sdkCore and exposes one Companion,
 * created with a null argument when the class initialises.
 */
package rum;

import com.datadog.android.core.InternalSdkCore;
import com.datadog.android.rum.internal.RumAnonymousIdentifierManager$Companion;

public final class RumInternalManager {
    public static final RumAnonymousIdentifierManager$Companion Companion;
    public final InternalSdkCore sdkCore;

    public RumInternalManager(com.datadog.android.api.storage.datastore.a_2 dataStore, InternalSdkCore internalSdkCore) {
        this.sdkCore = internalSdkCore;
    }

    static {
        RumAnonymousIdentifierManager$Companion rumAnonymousIdentifierManager$Companion = new RumAnonymousIdentifierManager$Companion(null);
        Companion = rumAnonymousIdentifierManager$Companion;
    }
}
