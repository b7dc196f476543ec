/*
 * Collects every value of the given flow by handing it to a ConsumerFlowCollector that wraps the
 * consumer.
 */
package app.belnolin

import app.channel.WindowLayoutConsumer
import app.collector.ConsumerFlowCollector
import kotlinx.coroutines.flow.Flow

suspend fun BelnoLinLambda(flow: Flow<Any?>, consumer: WindowLayoutConsumer) { flow.collect(ConsumerFlowCollector(consumer, 1)) }
