// Stand-in: kotlinx.coroutines' launch (BuildersKt.launch$default) under the name the Java callers
// use: a null context or start means the default; the start is a CoroutineStart or the StartMode
// of the same name.
package jobs;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class Builders {
  private Builders() {}

  public static Job launch(CoroutineScope scope, CoroutineContext context, Object start, Function2<?, ?, ?> block, int defaults) {
    CoroutineStart mode = start instanceof StartMode ? CoroutineStart.valueOf(((StartMode) start).name()) : (CoroutineStart) start;
    return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE,
        mode != null ? mode : CoroutineStart.DEFAULT, (Function2) block);
  }
}
