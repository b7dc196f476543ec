/*
 * Implements five flow operators in one class, with classId choosing which. Four of them wrap the
 * downstream collector in an adapter built from state and extra, then collect source into it; the
 * fifth combines source with a second flow. Each case returns COROUTINE_SUSPENDED when the inner
 * collection suspends and Unit otherwise, so collect behaves as a suspend call.
 */
package unnamed;

import analytics.AnalyticsCollector;
import kotlinx.coroutines.CoroutineScope;
import coroutines.ScopeCoroutine;
import datastore.DataKey;
import flowsupport.Collector;
import flowsupport.CombineFlows;
import flowsupport.OperatorFlow;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import lambdas.CombineTransform;
import startup.UndispatchedStart;
import flow.WrappedFlow;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowAdapter implements Flow {
    // Selects which flow operator this instance implements.
    public final int classId;
    /**
     * Upstream flow; cases 0 to 2 cast it to a specific flow type, so a mismatch throws
     * ClassCastException at collection time.
     */
    public final Flow source;
    /**
     * The meaning of state and extra depends on classId: in case 0 they are a ScanController and a
     * LinkedHashMap, while the default case expects a Flow and an AnalyticsCollector.
     */
    public final Object state;
    public final Object extra;

    public FlowAdapter(Flow source, Object state, Object extra, int classId) {
        this.classId = classId;
        this.source = source;
        this.state = state;
        this.extra = extra;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object unit = Unit.INSTANCE;
        Object extra = this.extra;
        Flow source = this.source;
        Object state = this.state;
        switch (this.classId) {
            case 0: {
                LinkedHashMap map = (LinkedHashMap) extra;
                ScanController scanController = (ScanController) state;
                // Cases 0, 1 and 3 share the Collector class and differ only in its last argument:
                // 1, 2 and 3.
                Collector mapCollector = new Collector(collector, scanController, map, 1);
                Object result = ((WrappedFlow) source).collect(mapCollector, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 1: {
                PayloadWriter payloadWriter = (PayloadWriter) state;
                byte[] bytes = (byte[]) extra;
                Collector payloadCollector = new Collector(collector, payloadWriter, bytes, 2);
                Object result = ((kotlinx.coroutines.flow.d_2) source).collect(payloadCollector, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 2: {
                Function1 function = (Function1) extra;
                CoroutineScope scope = (CoroutineScope) state;
                // Only case 2 uses MappingCollector, handing it the scope from state and the
                // Function1 from extra.
                MappingCollector mappingCollector = new MappingCollector(collector, scope, function);
                Object result = ((OperatorFlow) source).collect(mappingCollector, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 3: {
                DataKey dataKey = (DataKey) state;
                io.flutter.plugins.sharedpreferences.G_2 preferences = (io.flutter.plugins.sharedpreferences.G_2) extra;
                Object result = source.collect(new Collector(collector, dataKey, preferences, 3), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            // Any classId other than 0 to 3, such as 4 or -1, lands here and combines source with
            // the flow held in state.
            default: {
                Flow[] flows = {source, (Flow) state};
                AnalyticsCollector analyticsCollector = (AnalyticsCollector) extra;
                CombineTransform transform = new CombineTransform(analyticsCollector, null, 6);
                CombineFlows combineFlows = new CombineFlows(flows, transform, collector, null);
                // The combination runs as a scope coroutine in the caller's context. It is started
                // without dispatch, so it proceeds in the current thread until it first suspends.
                ScopeCoroutine scopeCoroutine = new ScopeCoroutine(continuation.getContext(), continuation, 1);
                Object result = UndispatchedStart.startUndispatchedOrReturn(scopeCoroutine, true, scopeCoroutine, combineFlows);
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Results other than the suspension marker become Unit, so a caller never sees the
                // combine block's own return value.
                if (result != suspended) {
                    result = unit;
                }
                return result == suspended ? result : unit;
            }
        }
    }
}
