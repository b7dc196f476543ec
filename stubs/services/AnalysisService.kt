// Stand-in: the barcode scanner plugin's device orientation serializer under an invented name: an
// orientation as the name Dart reads (PORTRAIT_UP, ...).
package services

import dev.steenbakker.mobile_scanner.DeviceOrientationListener

object AnalysisService {
    fun serialize(orientation: DeviceOrientationListener.Orientation): String = orientation.name
}
