// Stand-in: CameraX's capture callback that VideoCapture adds to a session's config, under its R8
// name (J kind 0 takes it off again); nothing of it is called here.
package androidx.camera.video

class K_2
