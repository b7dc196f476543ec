/*
 * Abstract WindowBackend type whose only member is a static ExtensionWindowBackend$Companion,
 * created once with a null argument at class initialisation.
 */
package window;

import androidx.window.layout.adapter.WindowBackend;
import androidx.window.layout.adapter.extensions.ExtensionWindowBackend$Companion;

public abstract class ExtensionWindowBackendHolder implements WindowBackend {
    public static final ExtensionWindowBackend$Companion Companion = new ExtensionWindowBackend$Companion(null);
}
