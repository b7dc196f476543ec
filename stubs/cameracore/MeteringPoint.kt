// Stand-in: CameraX's MeteringPoint: a point of the preview (0 to 1 on each axis) and the share of
// the shorter side its region takes.
package cameracore

class MeteringPoint(val x: Float, val y: Float, val size: Float = 0.15f)
