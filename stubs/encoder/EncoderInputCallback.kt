// Stand-in: CameraX EncoderImpl's input callback: the encoder it belongs to.
package encoder

class EncoderInputCallback(val owner: MediaEncoder)
