// Stand-in: kotlinx.coroutines' CompletableDeferred under its R8 name t_2 (the waiter a
// characteristic's subscription completes), as jobs.ResultSink has it; the real one.
package Ub

typealias t_2 = jobs.ResultSink
