// Stand-in: the barcode scanner plugin's device orientation change event: the orientation's name
// as Dart knows it (portraitUp, landscapeLeft, ...).
package models

class DeviceEvent(@JvmField val orientation: String)
