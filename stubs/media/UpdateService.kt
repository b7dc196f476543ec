// Stand-in: Media3's Loader.UnexpectedLoaderException under the name the load error policy checks.
package media

import java.io.IOException

class UpdateService(message: String?) : IOException(message)
