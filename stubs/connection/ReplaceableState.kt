// Stand-in: a connection state that any new state replaces.
package connection

interface ReplaceableState : DeviceState
