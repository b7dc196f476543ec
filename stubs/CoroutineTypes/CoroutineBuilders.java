// Stand-in: kotlinx.coroutines' BuildersKt under the name a Java log line launches with
// (launch$default: a null context or start means the default).
package CoroutineTypes;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class CoroutineBuilders {
    private CoroutineBuilders() {}

    public static Job launch$default(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2<?, ?, ?> block, int defaults) {
        return jobs.Builders.launch(scope, context, start, block, defaults);
    }
}
