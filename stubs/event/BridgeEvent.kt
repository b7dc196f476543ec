// Stand-in: an event handed to a bridge host: its name and value.
package event

class BridgeEvent(val name: String, val value: Any?)
