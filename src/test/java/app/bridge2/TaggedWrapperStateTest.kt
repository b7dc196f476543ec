package app.bridge2

import app.livedata.ParcelException
import connection.DeviceState
import connection.RankedState
import connection.TerminalState
import org.junit.Assert.assertSame
import org.junit.Test

/** TaggedWrapper kind 10: a connection state flow that a new state replaces by rank. */
class TaggedWrapperStateTest {
    private class Ranked(override val rank: Int) : RankedState
    private object Done : TerminalState
    private object Other : DeviceState

    @Test
    fun anIdleStateGivesWayAndARankedOneOnlyToAHigherRank() {
        val states = TaggedWrapper(10)
        val connecting = Ranked(1)
        states.updateState(connecting)
        assertSame(connecting, states.getStateValue())
        states.updateState(Ranked(1))
        assertSame(connecting, states.getStateValue())
        val connected = Ranked(2)
        states.updateState(connected)
        assertSame(connected, states.getStateValue())
    }

    @Test
    fun aTerminalStateIsKept() {
        val states = TaggedWrapper(10)
        states.updateState(Done)
        states.updateState(Ranked(9))
        assertSame(Done, states.getStateValue())
    }

    @Test(expected = ParcelException::class)
    fun aStateOfNoKnownKindIsRefused() {
        val states = TaggedWrapper(10)
        states.updateState(Other)
        states.updateState(Ranked(1))
    }
}
