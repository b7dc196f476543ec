// Stand-in: kotlinx.coroutines' ProducerCoroutine under its R8 name y_2 (the channelFlow producer a
// collector closes with an error); the real ProducerScope.
package Wb

typealias y_2 = kotlinx.coroutines.channels.ProducerScope<Any?>
