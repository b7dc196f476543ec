// Stand-in: kotlinx.coroutines' launch (BuildersKt.launch$default) under the name the Java callers
// use: a null context or start means the default.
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

  public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2<?, ?, ?> block, int defaults) {
    return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE,
        start != null ? start : CoroutineStart.DEFAULT, (Function2) block);
  }
}
