// Stand-in: kotlinx.coroutines' ClosedReceiveChannelException under its R8 name (a receive from a
// closed channel, which the exception mapper reports as an interrupted operation); the real one.
package Wb

typealias t_2 = kotlinx.coroutines.channels.ClosedReceiveChannelException
