// Stand-in name: the barcode scanner plugin's start parameters as CameraStarter names them.
package models

typealias CameraStartResult = results.CameraStartResult
