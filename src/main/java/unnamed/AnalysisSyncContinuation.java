/*
 * Holds the resumable state of a suspended AnalysisSyncer.sync call, with the syncer, data and
 * text fields keeping values across the suspension. On resume it stores the result in value, sets
 * the top bit of bits and re-enters sync, passing itself as the continuation.
 */
package unnamed;

import com.dalbevio.sdk.analysis.AnalysisData;
import com.dalbevio.sdk.api.AnalysisSyncException;
import com.dalbevio.sdk.core.exception.IncorrectArgumentsException;
import com.dalbevio.sdk.core.exception.IncorrectStateException;
import com.dalbevio.sdk.core.exception.IncorrectTimeException;

import coroutines.ContinuationBase;

import kotlin.coroutines.Continuation;

public final class AnalysisSyncContinuation extends ContinuationBase {
    public int bits;
    public AnalysisSyncer syncer;
    public AnalysisData data;
    public String text;
    public Object value;

    public final AnalysisSyncer owner;

    public AnalysisSyncContinuation(AnalysisSyncer owner, Continuation continuation) {
        super(continuation);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        value = result;
        // Only the top bit is set; the lower bits of bits keep whatever sync stored there before
        // suspending.
        bits |= 0x80000000;
        return AnalysisSyncer.sync(owner, null, this);
    }
}
