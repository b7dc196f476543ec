/*
 * Represents one linear equation: an optional defining variable, a constant and a row of variable
 * coefficients. Constraint setters fill the row with unit coefficients. setVariable solves the
 * equation for a chosen variable, and addEquation and removeVariableFrom fold other equations or
 * known values into the constant. All coefficient storage goes through the LinearRow interface.
 */
package pool;

import androidx.camera.camera2.internal.F_2;

import cache.VariableCache;

import java.util.ArrayList;

import text.StringConcat;

public class LinearEquation {
    /**
     * Constant term; setVariable divides it along with the row, and substitutions add scaled
     * amounts to it.
     */
    public float constant;
    /**
     * Variable this equation is solved for; null until setVariable runs, which toString prints as
     * "0".
     */
    public LinearVariable variable;
    public ArrayList variables;
    public boolean isSet;
    /**
     * Coefficient storage owned by this equation, which passes itself to the row so variables can
     * be notified.
     */
    public LinearRow row;

    public LinearEquation(VariableCache variableCache) {
        this.variable = null;
        this.constant = 0.0f;
        this.variables = new ArrayList();
        this.isSet = false;
        this.row = new ArrayLinearRow(this, variableCache);
    }

    /**
     * Leaves row null, so a subclass such as SimpleLinearEquation must assign it before any method
     * here that touches row.
     */
    public LinearEquation() {
    }

    /**
     * Adds a pair of new error variables of the given strength with coefficients +1 and -1. Each
     * put call creates its own variable.
     */
    public final void addRowConstraint(EquationSystem system, int strength) {
        this.row.put(system.newErrorVariable(strength), 1.0f);
        this.row.put(system.newErrorVariable(strength), -1.0f);
    }

    /**
     * Builds the row -v1 + v2 + v3 with the constant set to the margin's magnitude. A negative
     * margin flips every sign. For example, margin -5 gives constant 5 and the row v1 - v2 - v3. A
     * zero margin leaves the constant as it was.
     */
    public final void setGreaterEqual(LinearVariable variable1, LinearVariable variable2, LinearVariable variable3, int margin) {
        boolean inverted = false;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                inverted = true;
            }
            this.constant = (float) margin;
        }
        if (!inverted) {
            this.row.put(variable1, -1.0f);
            this.row.put(variable2, 1.0f);
            this.row.put(variable3, 1.0f);
        } else {
            this.row.put(variable1, 1.0f);
            this.row.put(variable2, -1.0f);
            this.row.put(variable3, -1.0f);
        }
    }

    /**
     * Same as setGreaterEqual except v3 takes the sign opposite to v2, giving -v1 + v2 - v3 for a
     * non-negative margin.
     */
    public final void setLessEqual(LinearVariable variable1, LinearVariable variable2, LinearVariable variable3, int margin) {
        boolean inverted = false;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                inverted = true;
            }
            this.constant = (float) margin;
        }
        if (!inverted) {
            this.row.put(variable1, -1.0f);
            this.row.put(variable2, 1.0f);
            this.row.put(variable3, -1.0f);
        } else {
            this.row.put(variable1, 1.0f);
            this.row.put(variable2, -1.0f);
            this.row.put(variable3, 1.0f);
        }
    }

    public LinearVariable getPivotCandidate(boolean[] excluded) {
        return findPivotCandidate(excluded, null);
    }

    // Picks the slack or error variable with the most negative coefficient
    public final LinearVariable findPivotCandidate(boolean[] excluded, LinearVariable skipped) {
        // Walks by position, so each step re-walks the row. excluded is indexed by variable id,
        // skipped is compared by identity, ties keep the earliest entry, and null means no
        // negative slack or error coefficient.
        int count = this.row.size();
        LinearVariable candidate = null;
        float lowest = 0.0f;
        for (int index = 0; index < count; index++) {
            float valueAt = this.row.getValueAt(index);
            if (valueAt < 0.0f) {
                LinearVariable variable = this.row.getVariable(index);
                if ((excluded == null || !excluded[variable.id]) && variable != skipped) {
                    VariableType type = variable.type;
                    if ((type == VariableType.SLACK || type == VariableType.ERROR) && valueAt < lowest) {
                        candidate = variable;
                        lowest = valueAt;
                    }
                }
            }
        }
        return candidate;
    }

    /**
     * Solves the equation for newVariable. The previous defining variable goes back into the row
     * with -1, newVariable's coefficient is removed, and the constant and row are divided by its
     * negation. Example: coefficient -2 and constant 6 give a divisor of 2, so the constant
     * becomes 3 and all coefficients are halved.
     */
    public final void setVariable(LinearVariable newVariable) {
        LinearVariable oldVariable = this.variable;
        if (oldVariable != null) {
            this.row.put(oldVariable, -1.0f);
            this.variable = null;
        }
        float removedValue = this.row.removeVariable(newVariable, true) * -1.0f;
        this.variable = newVariable;
        // A removed coefficient of -1 gives a divisor of exactly 1, so the division is skipped.
        if (removedValue == 1.0f) {
            return;
        }
        this.constant /= removedValue;
        this.row.divide(removedValue);
    }

    /**
     * Acts only for a variable whose value is already set: it folds value times coefficient into
     * the constant, then drops the term. Example: coefficient 3, value 2 and constant 1 give
     * constant 7.
     */
    public final void removeVariableFrom(LinearVariable variable, boolean notify) {
        if (variable.isSet) {
            float value = this.row.get(variable);
            this.constant = (variable.computedValue * value) + this.constant;
            this.row.removeVariable(variable, notify);
            if (notify) {
                variable.removeFromRow(this);
            }
        }
    }

    /**
     * Substitutes the other equation's defining variable. The row scales and adds its terms and
     * returns the factor, and the constant gains the other constant times that factor, for example
     * 2 times 4 adds 8. With notify, that defining variable must be non-null.
     */
    public void addEquation(LinearEquation linearEquation, boolean notify) {
        float factor = this.row.addRow(linearEquation, notify);
        this.constant = (linearEquation.constant * factor) + this.constant;
        if (notify) {
            linearEquation.variable.removeFromRow(this);
        }
    }

    /**
     * Renders "variable = constant ± terms". Coefficients of 1 print bare and a leading negative
     * gets "- "; with no constant and no nonzero terms, "0.0" is appended. Example: variable x,
     * constant 0, y at 1 and z at -2 print as "x = y - 2.0 z".
     */
    @Override
    public String toString() {
        String result = StringConcat.concat(this.variable == null ? "0" : "" + this.variable, " = ");
        boolean hasTerm = false;
        if (this.constant != 0.0f) {
            result = F_2.s(result).append(this.constant).toString();
            hasTerm = true;
        }
        int count = this.row.size();
        for (int index = 0; index < count; index++) {
            LinearVariable variable = this.row.getVariable(index);
            if (variable != null) {
                float valueAt = this.row.getValueAt(index);
                if (valueAt != 0.0f) {
                    String name = variable.toString();
                    if (!hasTerm) {
                        if (valueAt < 0.0f) {
                            result = StringConcat.concat(result, "- ");
                            valueAt *= -1.0f;
                        }
                    } else if (valueAt > 0.0f) {
                        result = StringConcat.concat(result, " + ");
                    } else {
                        result = StringConcat.concat(result, " - ");
                        valueAt *= -1.0f;
                    }
                    if (valueAt == 1.0f) {
                        result = StringConcat.concat(result, name);
                    } else {
                        result = result + valueAt + " " + name;
                    }
                    hasTerm = true;
                }
            }
        }
        return !hasTerm ? StringConcat.concat(result, "0.0") : result;
    }
}
