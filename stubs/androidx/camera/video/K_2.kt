// Stand-in: a CameraX video surface update listener under its R8 name, as a session config
// builder holds it (only its identity counts).
package androidx.camera.video

class K_2
