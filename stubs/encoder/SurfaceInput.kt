// Stand-in: CameraX's EncoderImpl.SurfaceInput: an encoder fed from a surface.
package encoder

class SurfaceInput
