// Stand-in: kotlinx.coroutines' AbortFlowException under its R8 name a_2: what a collector throws
// to stop the collection once it has the value it waits for (DeviceEventRouter kinds 10 and 11),
// carrying that collector.
package Xb

import java.util.concurrent.CancellationException

class a_2(val owner: Any) : CancellationException("Flow was aborted, no more elements needed")
