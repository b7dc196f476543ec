// Stand-in: kotlinx.coroutines' launch (BuildersKt.launch$default) under its R8 name H_2.u: a null
// context or start means the default.
package Ub;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class H_2 {
  private H_2() {}

  public static Job u(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int defaults) {
    return jobs.Builders.launch(scope, context, start, block, defaults);
  }
}
