// Stand-in: kotlinx.coroutines' ProducerScope (a channelFlow's producer) under the name the upload
// progress lambda keeps it by.
package channels

interface EventSink : kotlinx.coroutines.channels.ProducerScope<Any?>
