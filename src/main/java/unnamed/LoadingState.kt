/*
 * An event that carries a loading value, its raw protocol side and a message header.
 */
package unnamed

data class LoadingState(
    val loading: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader,
) : SideMappedEvent() {

    override fun toString(): String =
        "Loading(loading=$loading, rawSide=$rawSide, header=$header)"
}
