/*
 * Holds the state of a suspended startSyncingAnalysis2 call: resuming stores the incoming value in
 * result, sets the top bit of label, then re-enters that method with null and this object.
 */
package app.analysis;

import kotlin.coroutines.Continuation;

import Aa.c_2;

public final class LogResume extends c_2 {

    public Object result;
    public int label;
    public final AnalysisCommands commands;

    public LogResume(AnalysisCommands commands, Continuation continuation) {
        super(continuation);
        this.commands = commands;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the state machine as resumed
        this.label |= 0x80000000;
        return this.commands.startSyncingAnalysis2(null, this);
    }
}
