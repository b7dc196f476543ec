/*
 * Wraps a source Flow so that each collector is fed through a TransformingFlow whose variant
 * number is picked from mode. collect builds that wrapper around the downstream collector and
 * collects the source into it. It passes COROUTINE_SUSPENDED through and otherwise returns Unit.
 * The mode is fixed at construction, so every collection of one instance uses the same variant.
 */
package app.mobility;

import app.device.flow.TransformingFlow;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowTransformer implements Flow {
    /**
     * Selects the TransformingFlow variant: modes 0 to 5 map to 1, 2, 3, 5, 9 and 11, and any
     * other value maps to 13.
     */
    public final int mode;
    public final Flow source;

    public FlowTransformer(Flow flow, int i) {
        this.mode = i;
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector hVar, Continuation continuation) {
        // The cases differ only in the variant number; for example, mode 3 wraps hVar as
        // TransformingFlow(hVar, 5) before collecting.
        switch (this.mode) {
            case 0:
                TransformingFlow transformingFlow = new TransformingFlow(hVar, 1);
                Object collect = this.source.collect(transformingFlow, continuation);
                // COROUTINE_SUSPENDED must reach the caller unchanged so the coroutine can be
                // resumed later; any finished result is replaced by Unit, which is what a Flow
                // collect completes with.
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect = Unit.INSTANCE;
                }
                return collect;
            case 1:
                TransformingFlow transformingFlow2 = new TransformingFlow(hVar, 2);
                Object collect2 = this.source.collect(transformingFlow2, continuation);
                if (collect2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect2 = Unit.INSTANCE;
                }
                return collect2;
            case 2:
                TransformingFlow transformingFlow3 = new TransformingFlow(hVar, 3);
                Object collect3 = this.source.collect(transformingFlow3, continuation);
                if (collect3 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect3 = Unit.INSTANCE;
                }
                return collect3;
            case 3:
                TransformingFlow transformingFlow4 = new TransformingFlow(hVar, 5);
                Object collect4 = this.source.collect(transformingFlow4, continuation);
                if (collect4 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect4 = Unit.INSTANCE;
                }
                return collect4;
            case 4:
                TransformingFlow transformingFlow5 = new TransformingFlow(hVar, 9);
                Object collect5 = this.source.collect(transformingFlow5, continuation);
                if (collect5 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect5 = Unit.INSTANCE;
                }
                return collect5;
            case 5:
                TransformingFlow transformingFlow6 = new TransformingFlow(hVar, 11);
                Object collect6 = this.source.collect(transformingFlow6, continuation);
                if (collect6 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect6 = Unit.INSTANCE;
                }
                return collect6;
            // Negative modes and modes above 5 land here; for instance, mode 6 and mode -1 both
            // get variant 13.
            default:
                TransformingFlow transformingFlow7 = new TransformingFlow(hVar, 13);
                Object collect7 = this.source.collect(transformingFlow7, continuation);
                if (collect7 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect7 = Unit.INSTANCE;
                }
                return collect7;
        }
    }
}
