// Stand-in: the barcode scanner plugin's error for a start whose use cases could not be bound.
package app.barcode

class CameraBindError : Exception("The camera could not be bound")
