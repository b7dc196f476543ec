package app.channel

/**
 * The settings a payload writer is built with (CacheHolder passes them as `FlagSupplier(enabled, 3)`):
 * the flag the command sender asks for, read back through the supplier.
 */
class AckConfig(@JvmField val enabled: Boolean, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = enabled

    /** Whether the writer's acknowledgements come behind the header 0x61 (else 0x60). */
    val highAckHeader: Boolean get() = enabled
}
