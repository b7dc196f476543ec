// Stand-in: the ConstraintLayout solver's variable under the name the pool's rows use: its id in
// the cache, its type, its value once set, and the equations whose rows hold it.
package pool;

import java.util.ArrayList;

public class LinearVariable {
  public int id = -1;
  public VariableType type;
  public boolean isSet;
  public float computedValue;
  public int usageCount;
  public final ArrayList<LinearEquation> rows = new ArrayList<>();

  public LinearVariable(VariableType type) {
    this.type = type;
  }

  public final void addToRow(LinearEquation equation) {
    if (!rows.contains(equation)) rows.add(equation);
  }

  public final void removeFromRow(LinearEquation equation) {
    rows.remove(equation);
  }

  @Override
  public String toString() {
    return type.name().charAt(0) + "" + id;
  }
}
