/*
 * Calls b() on the given camera info and requires the result to be a B_2, passing
 * Checks.checkArgument the message for the case where it is not. It then returns that object's c
 * field as the holder.
 */
package app.camera;

import androidx.camera.camera2.internal.B_2;
import androidx.camera.core.impl.AdapterCameraInfo;
import androidx.camera.core.impl.CameraInfoInternal;

import app.checks.Checks;

public final class Camera2InfoHolder {
    public B_2 camera2Impl;

    public static Camera2InfoHolder from(CameraInfoInternal internal) {
        CameraInfoInternal impl = ((CameraInfoInternal) internal).b();
        Checks.checkArgument("CameraInfo doesn't contain Camera2 implementation.", impl instanceof B_2);
        Camera2InfoHolder holder = ((B_2) impl).c;
        if (internal instanceof AdapterCameraInfo) {
            ((AdapterCameraInfo) internal).getClass();
        }
        return holder;
    }
}
