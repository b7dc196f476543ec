/*
 * Builds one debug-level log line when an upload URL arrives. The line holds the bracketed
 * timestamp in Logger2's shared format and UTC offset, a fixed text and the key read from the
 * UploadUrlInfo. The text passes through each Logger2 filter in list order and is then written to
 * each Logger2 sink at DebugLevel.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.time.Instant;

import kotlinx.coroutines.CoroutineScope;

public final class UploadUrlLogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Supplied by the creator, so the logged time is when the URL was received, not when this body
     * runs.
     */
    public final Instant timestamp;
    public final UploadUrlInfo session;

    public UploadUrlLogCoroutine(Instant instant, Continuation continuation, UploadUrlInfo uploadUrlInfo) {
        super(2, continuation);
        this.timestamp = instant;
        this.session = uploadUrlInfo;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Returns a fresh instance carrying the same timestamp and UploadUrlInfo; the first
        // argument is not used.
        UploadUrlInfo uploadUrlInfo = this.session;
        return new UploadUrlLogCoroutine(this.timestamp, continuation, uploadUrlInfo);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body immediately with Unit and returns Unit whatever it produces. A non-null
        // obj that is not a CoroutineScope makes the cast throw.
        UploadUrlLogCoroutine uploadUrlLogCoroutine = (UploadUrlLogCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        uploadUrlLogCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        StringBuilder m = androidx.camera.camera2.internal.F_2.r(obj, "[");
        androidx.camera.camera2.internal.F_2.z(this.timestamp, Logger2.timestampFormat, Logger2.utcOffset, m, "] ");
        // getKey is read only here, when the body runs, not when the instance is created.
        String sb2 = androidx.camera.camera2.internal.F_2.n("ZCloudUploader: Received upload URL, key=", this.session.getKey(), m, "");
        ArrayList arrayList = Logger2.filters;
        // Filters see DebugLevel and are chained in list order; an empty list leaves the text
        // unchanged.
        String str = sb2;
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                str = ((LogMessageTransform) it.next()).formatMessage(DebugLevel.INSTANCE, str);
            }
        }
        Iterator it2 = Logger2.sinks.iterator();
        while (it2.hasNext()) {
            ((DatadogLogger) it2.next()).log(DebugLevel.INSTANCE, str);
        }
        return Unit.INSTANCE;
    }
}
