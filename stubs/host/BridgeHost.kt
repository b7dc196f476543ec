// Stand-in: the host of a bridge, which DelegatingInvoker's last kind uses as its event sink: it
// keeps the events handed to it.
package host

import app.bridge2.BridgeSink
import event.BridgeEvent

open class BridgeHost : BridgeSink {
    val events = ArrayList<BridgeEvent>()

    override fun handleEvent(event: BridgeEvent) {
        events.add(event)
    }
}
