// Stand-in: the barcode scanner plugin's error for a start where the camera could not be opened.
package scanner

class CameraOpenException : Exception()
