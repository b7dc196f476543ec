/*
 * Holds a byte array, its PayloadHolder and a verified flag; the array is stored as given, not
 * copied.
 */
package app.camera.dispatch2;

public final class EncodedPayload {
    public final byte[] data;
    public final PayloadHolder holder;
    public final boolean verified;

    public EncodedPayload(PayloadHolder holder, byte[] data, boolean verified) {
        this.holder = holder;
        this.data = data;
        this.verified = verified;
    }
}
