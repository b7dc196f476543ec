// Stand-in: an output surface of CameraX's surface processor.
package render

interface OutputTarget
