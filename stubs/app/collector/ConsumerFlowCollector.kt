// Stand-in: androidx.window's flow collector that hands each window layout to a Java consumer
// (R8 merged it with other collectors behind kind; kind 1, the one called, forwards each value).
package app.collector

import app.channel.WindowLayoutConsumer
import kotlinx.coroutines.flow.FlowCollector

class ConsumerFlowCollector(private val consumer: WindowLayoutConsumer, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        check(kind == 1) { "no collector of kind $kind" }
        consumer.accept(value)
    }
}
