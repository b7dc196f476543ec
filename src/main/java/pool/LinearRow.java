/*
 * Sparse coefficient row behind LinearEquation. put sets a coefficient exactly, add accumulates
 * one, and position-based getters give in-order traversal by index.
 */
package pool;

public interface LinearRow {
    void add(LinearVariable variable, float value, boolean notify);

    float addRow(LinearEquation linearEquation, boolean notify);

    void clear();

    boolean contains(LinearVariable variable);

    void divide(float divisor);

    float get(LinearVariable variable);

    float getValueAt(int position);

    LinearVariable getVariable(int position);

    void invert();

    void put(LinearVariable variable, float value);

    float removeVariable(LinearVariable variable, boolean notify);

    int size();
}
