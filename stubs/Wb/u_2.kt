// Stand-in: kotlinx.coroutines' ClosedSendChannelException under its R8 name (a send to a closed
// channel, which the exception mapper reports as an interrupted operation); the real one.
package Wb

typealias u_2 = kotlinx.coroutines.channels.ClosedSendChannelException
