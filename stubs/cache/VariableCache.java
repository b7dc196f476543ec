// Stand-in: the ConstraintLayout solver's cache under the name the pool's rows use: the variables
// by id.
package cache;

import java.util.Arrays;

import pool.LinearVariable;

public class VariableCache {
  public LinearVariable[] indexedVariables = new LinearVariable[32];
  private int count;

  /** Gives the variable the next id and keeps it under that id. */
  public final LinearVariable add(LinearVariable variable) {
    if (count == indexedVariables.length) {
      indexedVariables = Arrays.copyOf(indexedVariables, count * 2);
    }
    variable.id = count;
    indexedVariables[count++] = variable;
    return variable;
  }
}
