/*
 * A single ClassFilter object, exposed to Java as a static instance field.
 */
package unnamed

public object DefaultMarker : ClassFilter() {
    @JvmField
    public val instance: DefaultMarker = this
}
