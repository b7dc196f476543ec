// Stand-in: kotlinx.coroutines' ProducerScope (the receiver of channelFlow's block) under its R8
// name; the real one.
package Wb

typealias z_2 = kotlinx.coroutines.channels.ProducerScope<Any?>
