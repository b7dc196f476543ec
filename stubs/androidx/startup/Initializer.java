// Stand-in: androidx.startup's Initializer: create(context) sets a component up at start, after
// the initializers dependencies() names.
package androidx.startup;

import android.content.Context;
import java.util.List;

public interface Initializer<T> {
  T create(Context context);

  List<Class<? extends Initializer<?>>> dependencies();
}
