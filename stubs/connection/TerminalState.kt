// Stand-in: a connection state that no new state replaces.
package connection

interface TerminalState : DeviceState
