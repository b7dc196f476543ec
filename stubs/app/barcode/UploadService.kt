// Stand-in: the barcode scanner plugin's error for a start zoom the camera refuses (out of range).
package app.barcode

class UploadService : Exception("Zoom not in range")
