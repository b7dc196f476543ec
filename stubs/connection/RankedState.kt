// Stand-in: a connection state that only a state of a higher rank replaces.
package connection

interface RankedState : DeviceState
