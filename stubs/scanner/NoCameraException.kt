// Stand-in: the barcode scanner plugin's error for a start where no camera is available.
package scanner

class NoCameraException : Exception()
