package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.Message2
import unnamed.MessageReceiver

/**
 * MessageReceiver's stages over its merged sources, by kind: 9 reads each frame (a ByteArray)
 * with the receiver's decoders and passes messages as they are; 12 runs a stage (a suspend
 * function of the item) on each. Only what comes out as a Message2 goes on.
 */
class TransformedFlow(
    private val upstream: Flow<Any?>,
    private val arg: Any,
    private val kind: Int,
) : Flow<Message2> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Message2>) {
        upstream.collect { item ->
            val out = when (kind) {
                9 -> if (item is ByteArray) {
                    (arg as MessageReceiver).handlers.firstNotNullOfOrNull { it.decode(item) }
                } else {
                    item
                }
                12 -> (arg as suspend (Any?) -> Any?).invoke(item)
                else -> item
            }
            if (out is Message2) collector.emit(out)
        }
    }
}
