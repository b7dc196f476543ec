// Stand-in: an R8-merged class of ML Kit that the barcode source gives as its parsed data;
// nothing reads it.
package app.rtsp

class RtspResponseBuilder
