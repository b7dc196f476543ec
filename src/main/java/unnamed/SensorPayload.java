/*
 * Byte holder that also carries an extra ConnectionFailedException2 value alongside its data.
 */
package unnamed;

public final class SensorPayload extends ByteHolder {
    public final ConnectionFailedException2 extra;

    public SensorPayload(byte[] data, ConnectionFailedException2 extra) {
        super(data);
        this.extra = extra;
    }
}
