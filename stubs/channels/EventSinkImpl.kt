// Stand-in: kotlinx.coroutines' ProducerCoroutine under the name the upload progress lambda sends
// through (trySend, as Java calls it); the producer it is built over.
package channels

import kotlinx.coroutines.channels.ProducerScope

class EventSinkImpl(private val producer: ProducerScope<Any?>) : EventSink, ProducerScope<Any?> by producer {
    /** Offers [element] to the producer's channel; whether it was taken. */
    @JvmName("trySend")
    fun trySendElement(element: Any?): Boolean = producer.trySend(element).isSuccess
}
