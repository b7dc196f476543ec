// Stand-in name: the analysed frame's size as the scan result handler takes it: ML Kit's
// InputImage (z8.a_2).
package frame

typealias FrameSize = z8.a_2
