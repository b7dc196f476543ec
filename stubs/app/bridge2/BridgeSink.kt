// Stand-in: a sink of bridge events (DelegatingInvoker's last kind): handleEvent takes each one.
package app.bridge2

import event.BridgeEvent

interface BridgeSink {
    fun handleEvent(event: BridgeEvent)
}
