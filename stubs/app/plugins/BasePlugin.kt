// Stands in for Amplitude's plugin base (Android SDK, served only as an AAR) under the name this
// build gives it: a plugin is handed its Amplitude instance (setAmplitude), then set up with it.
package app.plugins

import com.amplitude.core.Amplitude

abstract class BasePlugin {
    open fun setAmplitude(amplitude: Amplitude) {}

    open fun setup(amplitude: Amplitude) {
        setAmplitude(amplitude)
    }
}
