// Stands in for Amplitude Android's record of the app version it last saw: writes the version and
// build into Amplitude's storage, where the next start reads them to tell installed from updated.
package lifecycle

import com.amplitude.core.Amplitude
import com.amplitude.core.Storage

class VersionRecorder(@Suppress("unused") private val amplitude: Amplitude) {
    suspend fun record(storage: Storage, version: String, build: String) {
        storage.write(Storage.Constants.APP_VERSION, version)
        storage.write(Storage.Constants.APP_BUILD, build)
    }
}
