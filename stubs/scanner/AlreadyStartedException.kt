// Stand-in: the barcode scanner plugin's error for a start where the scanner was already started.
package scanner

class AlreadyStartedException : Exception()
