package unnamed

import com.juul.kable.PeripheralBuilder

/**
 * Configures a [PeripheralBuilder] to auto-connect whenever [autoConnect] is set.
 */
internal class AutoConnectConfigurer(
    private val autoConnect: Boolean
) : (PeripheralBuilder) -> Unit {
    /**
     * The auto-connect flag is fixed at construction; the builder auto-connects only when it is
     * true.
     */
    override fun invoke(builder: PeripheralBuilder) {
        builder.autoConnectIf { autoConnect }
    }
}
