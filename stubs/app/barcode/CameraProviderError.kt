// Stand-in: the barcode scanner plugin's error for a start without a camera provider.
package app.barcode

class CameraProviderError : Exception("No camera provider")
