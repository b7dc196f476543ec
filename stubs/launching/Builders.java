// Stand-in: kotlinx.coroutines' launch (BuildersKt.launch$default) under the name the Java log
// launchers use: a null context or start means the default.
package launching;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class Builders {
    private Builders() {}

    public static Job launchDefault(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2<?, ?, ?> block, int defaults) {
        return jobs.Builders.launch(scope, context, start, block, defaults);
    }
}
