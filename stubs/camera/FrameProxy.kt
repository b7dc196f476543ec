// Stand-in name: the analysis frame as the scan result handler takes it, CameraX's y.s0.
package camera

typealias FrameProxy = y.s0
