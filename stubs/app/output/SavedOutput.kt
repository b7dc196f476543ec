// Stand-in: CameraX's ImageCapture.OutputFileResults under an invented name: where the picture was
// saved.
package app.output

import android.net.Uri

class SavedOutput(val savedUri: Uri?)
