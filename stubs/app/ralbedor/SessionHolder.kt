// Stand-in: a CameraX camera2 session holder: its owner.
package app.ralbedor

class SessionHolder(val owner: Any?)
