package unnamed

import kotlinx.coroutines.channels.ProducerScope

// Sends every received item into the producer's channel
internal class ItemForwarder(private val target: ProducerScope<DeviceData>) : suspend (DeviceData) -> Unit {
  override suspend operator fun invoke(item: DeviceData) {
    // send suspends while the channel buffer is full, so the caller waits.
    target.send(item)
  }
}
