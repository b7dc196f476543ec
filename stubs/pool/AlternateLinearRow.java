// Stand-in: the ConstraintLayout solver's second row kind under the name SimpleLinearEquation
// makes: coefficients by variable in insertion order, each variable told which equations hold it.
package pool;

import java.util.ArrayList;

import cache.VariableCache;

public final class AlternateLinearRow implements LinearRow {
  private static final float EPSILON = 0.001f;
  private final LinearEquation equation;
  private final ArrayList<LinearVariable> variables = new ArrayList<>();
  private final ArrayList<Float> values = new ArrayList<>();

  /**
   * This stub ignores the cache argument, unlike ConstraintLayout's own rows, which keep the cache
   * and find their variables by index through it; this row holds the variable objects themselves
   * in its list.
   */
  public AlternateLinearRow(LinearEquation equation, VariableCache cache) {
    this.equation = equation;
  }

  @Override
  public void add(LinearVariable variable, float value, boolean notify) {
    if (value > -EPSILON && value < EPSILON) return;
    int index = variables.indexOf(variable);
    if (index < 0) {
      put(variable, value);
      return;
    }
    float sum = values.get(index) + value;
    if (sum > -EPSILON && sum < EPSILON) {
      removeVariable(variable, notify);
    } else {
      values.set(index, sum);
    }
  }

  @Override
  public float addRow(LinearEquation other, boolean notify) {
    float factor = get(other.variable);
    removeVariable(other.variable, notify);
    LinearRow row = other.row;
    for (int index = 0; index < row.size(); index++) {
      add(row.getVariable(index), row.getValueAt(index) * factor, notify);
    }
    return factor;
  }

  @Override
  public void clear() {
    for (LinearVariable variable : variables) {
      variable.usageCount--;
      variable.removeFromRow(equation);
    }
    variables.clear();
    values.clear();
  }

  @Override
  public boolean contains(LinearVariable variable) {
    return variables.contains(variable);
  }

  @Override
  public void divide(float divisor) {
    for (int index = 0; index < values.size(); index++) values.set(index, values.get(index) / divisor);
  }

  @Override
  public float get(LinearVariable variable) {
    int index = variables.indexOf(variable);
    return index < 0 ? 0.0f : values.get(index);
  }

  @Override
  public float getValueAt(int position) {
    return position < values.size() ? values.get(position) : 0.0f;
  }

  @Override
  public LinearVariable getVariable(int position) {
    return position < variables.size() ? variables.get(position) : null;
  }

  @Override
  public void invert() {
    for (int index = 0; index < values.size(); index++) values.set(index, -values.get(index));
  }

  @Override
  public void put(LinearVariable variable, float value) {
    if (value == 0.0f) {
      removeVariable(variable, true);
      return;
    }
    int index = variables.indexOf(variable);
    if (index >= 0) {
      values.set(index, value);
      return;
    }
    variables.add(variable);
    values.add(value);
    variable.usageCount++;
    variable.addToRow(equation);
  }

  @Override
  public float removeVariable(LinearVariable variable, boolean notify) {
    int index = variables.indexOf(variable);
    if (index < 0) return 0.0f;
    float value = values.remove(index);
    variables.remove(index);
    variable.usageCount--;
    if (notify) variable.removeFromRow(equation);
    return value;
  }

  @Override
  public int size() {
    return variables.size();
  }
}
