/*
 * SensorPayloadCodec variant with no state, exposed as two distinct shared instances.
 */
package unnamed;

public final class EmptySizeObjects extends SensorPayloadCodec {
    public static final EmptySizeObjects first = new EmptySizeObjects();
    public static final EmptySizeObjects second = new EmptySizeObjects();
}
