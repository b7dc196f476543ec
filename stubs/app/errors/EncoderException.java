// Stand-in: CameraX's CameraControl.OperationCanceledException under the name Camera2 interop
// gives it.
package app.errors;

public final class EncoderException extends Exception {
    public EncoderException(String message) {
        super(message);
    }
}
