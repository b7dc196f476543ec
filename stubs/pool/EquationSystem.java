// Stand-in: the ConstraintLayout solver's system under the name LinearEquation uses: it makes the
// error variables a row constraint adds, each kept in the system's cache.
package pool;

import cache.VariableCache;

public class EquationSystem {
  public final VariableCache cache;

  public EquationSystem(VariableCache cache) {
    this.cache = cache;
  }

  /** A new error variable; the strength only tells the solver how much its error weighs. */
  public final LinearVariable newErrorVariable(int strength) {
    return cache.add(new LinearVariable(VariableType.ERROR));
  }
}
