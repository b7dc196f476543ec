/*
 * Holds the nonzero coefficients of one equation row over three parallel arrays. The arrays are
 * linked by index and grow by doubling. put and add insert in variable-id order and reuse freed
 * slots via the tail and tailFull hints. Each insertion or removal also updates the variable's
 * usage count and notifies it through the owning equation. Positional reads walk the list from
 * head, so index-based loops over the row cost quadratic time.
 */
package pool;

import androidx.camera.camera2.internal.F_2;

import cache.VariableCache;

import java.util.Arrays;

import text.StringConcat;

// Sparse row kept as a linked list over parallel arrays, sorted by variable id.
public final class ArrayLinearRow implements LinearRow {
    /**
     * The owning equation, passed to addToRow and removeFromRow so each variable can track which
     * rows reference it.
     */
    public final LinearEquation cache;
    /**
     * Current array length; it doubles when no free slot remains, for example 8, then 16, then 32.
     */
    public int capacity = 8;
    /**
     * Slot index of the smallest-id entry, or -1 when the row is empty.
     */
    public int head = -1;
    /**
     * For each live slot, the slot of the next larger id, or -1 at the end of the list.
     */
    public int[] nextIndices = new int[8];
    /**
     * Count of linked entries; every traversal also stops after this many steps, so stale links
     * beyond it are never followed.
     */
    public int size = 0;
    /**
     * Used to turn stored ids back into LinearVariable objects through indexedVariables.
     */
    public final VariableCache system;
    /**
     * Slot where the next insertion goes when tailFull is false. Once tailFull is set, it instead
     * names a candidate slot to reuse.
     */
    public int tail = -1;
    /**
     * Set once tail reaches the array end or size fills the array. Insertions then reuse tail, or
     * scan for a slot holding -1, instead of appending.
     */
    public boolean tailFull = false;
    public float[] values = new float[8];
    /**
     * Variable id stored in each slot; removeVariable writes -1 there, and the free-slot scan
     * treats -1 as available.
     */
    public int[] variableIds = new int[8];

    public ArrayLinearRow(LinearEquation linearEquation, VariableCache variableCache) {
        this.cache = linearEquation;
        this.system = variableCache;
    }

    @Override
    public final int size() {
        return this.size;
    }

    /**
     * Returns the variable at the given list position, counting from head. A position at or beyond
     * size yields null.
     */
    @Override
    public final LinearVariable getVariable(int position) {
        int current = this.head;
        int counter = 0;
        while (current != -1 && counter < this.size) {
            if (counter == position) {
                VariableCache variableCache = this.system;
                return ((LinearVariable[]) variableCache.indexedVariables)[this.variableIds[current]];
            }
            current = this.nextIndices[current];
            counter++;
        }
        return null;
    }

    /**
     * Unlinks the variable's entry and returns its coefficient, or 0 if the variable is absent.
     * The variable's usage count drops, and with notify the variable also forgets this row.
     */
    @Override
    public final float removeVariable(LinearVariable variable, boolean notify) {
        int current = this.head;
        if (current != -1) {
            int counter = 0;
            int previous = -1;
            while (current != -1 && counter < this.size) {
                if (this.variableIds[current] == variable.id) {
                    // Removing the head just moves head to its successor; otherwise previous,
                    // tracked during the walk, is relinked past the removed slot.
                    if (current == this.head) {
                        this.head = this.nextIndices[current];
                    } else {
                        int[] links = this.nextIndices;
                        links[previous] = links[current];
                    }
                    if (notify) {
                        variable.removeFromRow(this.cache);
                    }
                    variable.usageCount--;
                    this.size--;
                    this.variableIds[current] = -1;
                    // With the arrays full, pointing tail at the freed slot lets the next
                    // insertion reuse it directly, without scanning.
                    if (this.tailFull == true) {
                        this.tail = current;
                    }
                    // The coefficient is read after unlinking; the values slot is never cleared,
                    // so it still holds the old number.
                    return this.values[current];
                }
                int[] links = this.nextIndices;
                counter++;
                int last = current;
                current = links[current];
                previous = last;
            }
        }
        return 0.0f;
    }

    /**
     * Notifies each listed variable that it left this row, then resets the list so the next
     * insertion starts again at slot 0. Usage counts and array contents are left untouched.
     */
    @Override
    public final void clear() {
        int current = this.head;
        int counter = 0;
        while (current != -1 && counter < this.size) {
            VariableCache variableCache = this.system;
            LinearVariable variable = ((LinearVariable[]) variableCache.indexedVariables)[this.variableIds[current]];
            if (variable != null) {
                variable.removeFromRow(this.cache);
            }
            current = this.nextIndices[current];
            counter++;
        }
        this.head = -1;
        this.tail = -1;
        this.tailFull = false;
        this.size = 0;
    }

    /**
     * Returns 0 for an absent variable; since put and add never keep zero entries, 0 reliably
     * means the variable is not in the row.
     */
    @Override
    public final float get(LinearVariable variable) {
        int current = this.head;
        int counter = 0;
        while (current != -1 && counter < this.size) {
            if (this.variableIds[current] == variable.id) {
                return this.values[current];
            }
            current = this.nextIndices[current];
            counter++;
        }
        return 0.0f;
    }

    /**
     * Negates every coefficient in place; order and links are unchanged.
     */
    @Override
    public final void invert() {
        int current = this.head;
        int counter = 0;
        while (current != -1 && counter < this.size) {
            float[] coefficients = this.values;
            coefficients[current] = coefficients[current] * -1.0f;
            current = this.nextIndices[current];
            counter++;
        }
    }

    /**
     * Position-based counterpart of getVariable: same walk, returning the coefficient, or 0 when
     * the position is out of range.
     */
    @Override
    public final float getValueAt(int position) {
        int current = this.head;
        int counter = 0;
        while (current != -1 && counter < this.size) {
            if (counter == position) {
                return this.values[current];
            }
            current = this.nextIndices[current];
            counter++;
        }
        return 0.0f;
    }

    /**
     * Sets the coefficient exactly, replacing any existing value rather than adding to it. A value
     * of exactly 0 removes the entry instead, with notification.
     */
    @Override
    public final void put(LinearVariable variable, float value) {
        if (value == 0.0f) {
            removeVariable(variable, true);
            return;
        }
        int current = this.head;
        LinearEquation linearEquation = this.cache;
        // The first entry of an empty row always goes in slot 0, and tail advances from -1 to 0,
        // so later insertions append from slot 1.
        if (current == -1) {
            this.head = 0;
            this.values[0] = value;
            this.variableIds[0] = variable.id;
            this.nextIndices[0] = -1;
            variable.usageCount++;
            variable.addToRow(linearEquation);
            this.size++;
            if (!this.tailFull) {
                int nextTail = this.tail + 1;
                this.tail = nextTail;
                if (nextTail >= this.variableIds.length) {
                    this.tailFull = true;
                    this.tail = this.variableIds.length - 1;
                    return;
                }
                return;
            }
            return;
        }
        int previous = -1;
        int counter = 0;
        // Walks the whole list; previous ends as the last node with a smaller id, the insertion
        // point that keeps ascending order. With ids 2, 5 and 9, inserting 7 leaves previous at
        // 5's slot.
        while (true) {
            if (current != -1 && counter < this.size) {
                int currentId = this.variableIds[current];
                int variableId = variable.id;
                if (currentId != variableId) {
                    if (currentId < variableId) {
                        previous = current;
                    }
                    current = this.nextIndices[current];
                    counter++;
                } else {
                    // An existing entry is overwritten in place, so its position, usage count and
                    // notifications stay as they were.
                    this.values[current] = value;
                    return;
                }
            } else {
                // Slot choice follows a fixed order: append after tail while not full; when full,
                // reuse tail only if it holds -1, otherwise force a scan.
                int slot = this.tail;
                int nextSlot = slot + 1;
                if (this.tailFull) {
                    if (this.variableIds[slot] != -1) {
                        slot = this.variableIds.length;
                    }
                } else {
                    slot = nextSlot;
                }
                // The scan from slot 0 for a -1 id runs only when size shows a free slot should
                // exist.
                if (slot >= this.variableIds.length && this.size < this.variableIds.length) {
                    slot = 0;
                    while (true) {
                        int[] ids = this.variableIds;
                        if (slot >= ids.length) {
                            break;
                        } else if (ids[slot] == -1) {
                            break;
                        } else {
                            slot++;
                        }
                    }
                }
                // No slot was found, so the arrays grow. Example: 8 entries with tail 7 and
                // tailFull set, and slot 7 still holding an id, give slot 8. Capacity becomes 16,
                // tail is set to 7, and the tail increment below moves it to 8.
                if (slot >= this.variableIds.length) {
                    slot = this.variableIds.length;
                    int newCapacity = this.capacity * 2;
                    this.capacity = newCapacity;
                    this.tailFull = false;
                    this.tail = slot - 1;
                    this.values = Arrays.copyOf(this.values, newCapacity);
                    this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
                    this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
                }
                this.variableIds[slot] = variable.id;
                this.values[slot] = value;
                // Links the new slot after previous, or makes it the new head when every existing
                // id is larger.
                if (previous != -1) {
                    int[] links = this.nextIndices;
                    links[slot] = links[previous];
                    links[previous] = slot;
                } else {
                    this.nextIndices[slot] = this.head;
                    this.head = slot;
                }
                variable.usageCount++;
                variable.addToRow(linearEquation);
                this.size++;
                if (!this.tailFull) {
                    this.tail++;
                }
                int[] ids = this.variableIds;
                // Filling the array marks it full, so the next insertion checks reuse before
                // appending.
                if (this.size >= ids.length) {
                    this.tailFull = true;
                }
                // Keeps tail inside the array after the increment; once clamped, tail stays at the
                // last index until a removal moves it.
                if (this.tail >= ids.length) {
                    this.tailFull = true;
                    this.tail = ids.length - 1;
                    return;
                }
                return;
            }
        }
    }

    /**
     * Accumulates value onto the variable's coefficient and drops the entry when the result falls
     * within 0.001 of zero. The notify flag controls whether the variable is told it left the row.
     */
    @Override
    public final void add(LinearVariable variable, float value, boolean notify) {
        // Values within the tolerance are treated as zero
        if (!(value > -0.001f) || !(value < 0.001f)) {
            int current = this.head;
            LinearEquation linearEquation = this.cache;
            if (current == -1) {
                this.head = 0;
                this.values[0] = value;
                this.variableIds[0] = variable.id;
                this.nextIndices[0] = -1;
                variable.usageCount++;
                variable.addToRow(linearEquation);
                this.size++;
                if (!this.tailFull) {
                    int nextTail = this.tail + 1;
                    this.tail = nextTail;
                    if (nextTail >= this.variableIds.length) {
                        this.tailFull = true;
                        this.tail = this.variableIds.length - 1;
                        return;
                    }
                    return;
                }
                return;
            }
            int previous = -1;
            int counter = 0;
            while (true) {
                if (current != -1 && counter < this.size) {
                    int currentId = this.variableIds[current];
                    int variableId = variable.id;
                    if (currentId != variableId) {
                        if (currentId < variableId) {
                            previous = current;
                        }
                        current = this.nextIndices[current];
                        counter++;
                    } else {
                        // Near-cancelling sums are snapped to zero. For example, 0.5 plus -0.4995
                        // gives about 0.0005, so the entry is unlinked and its usage count drops.
                        float sum = this.values[current] + value;
                        if (sum > -0.001f && sum < 0.001f) {
                            sum = 0.0f;
                        }
                        this.values[current] = sum;
                        if (sum == 0.0f) {
                            if (current == this.head) {
                                this.head = this.nextIndices[current];
                            } else {
                                int[] links = this.nextIndices;
                                links[previous] = links[current];
                            }
                            if (notify) {
                                variable.removeFromRow(linearEquation);
                            }
                            if (this.tailFull) {
                                this.tail = current;
                            }
                            variable.usageCount--;
                            this.size--;
                        }
                        return;
                    }
                } else {
                    // A new variable uses the same slot choice, growth and ordered linking as put.
                    int slot = this.tail;
                    int nextSlot = slot + 1;
                    if (this.tailFull) {
                        if (this.variableIds[slot] != -1) {
                            slot = this.variableIds.length;
                        }
                    } else {
                        slot = nextSlot;
                    }
                    if (slot >= this.variableIds.length && this.size < this.variableIds.length) {
                        slot = 0;
                        while (true) {
                            int[] ids = this.variableIds;
                            if (slot >= ids.length) {
                                break;
                            } else if (ids[slot] == -1) {
                                break;
                            } else {
                                slot++;
                            }
                        }
                    }
                    if (slot >= this.variableIds.length) {
                        slot = this.variableIds.length;
                        int newCapacity = this.capacity * 2;
                        this.capacity = newCapacity;
                        this.tailFull = false;
                        this.tail = slot - 1;
                        this.values = Arrays.copyOf(this.values, newCapacity);
                        this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
                        this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
                    }
                    this.variableIds[slot] = variable.id;
                    this.values[slot] = value;
                    if (previous != -1) {
                        int[] links = this.nextIndices;
                        links[slot] = links[previous];
                        links[previous] = slot;
                    } else {
                        this.nextIndices[slot] = this.head;
                        this.head = slot;
                    }
                    variable.usageCount++;
                    variable.addToRow(linearEquation);
                    this.size++;
                    if (!this.tailFull) {
                        this.tail++;
                    }
                    int[] ids = this.variableIds;
                    if (this.tail >= ids.length) {
                        this.tailFull = true;
                        this.tail = ids.length - 1;
                        return;
                    }
                    return;
                }
            }
        }
    }

    /**
     * Membership test by id; same walk as get, but it does not confuse an absent variable with a
     * zero coefficient.
     */
    @Override
    public final boolean contains(LinearVariable variable) {
        int current = this.head;
        if (current != -1) {
            int counter = 0;
            while (current != -1 && counter < this.size) {
                if (this.variableIds[current] == variable.id) {
                    return true;
                }
                current = this.nextIndices[current];
                counter++;
            }
        }
        return false;
    }

    /**
     * Substitutes another equation into this row. The coefficient of that equation's defining
     * variable becomes the factor, that variable is removed, and each term of the other row,
     * scaled by the factor, is added. Example: x at 2, with the other row y 3 and z -1, yields y 6
     * and z -2. The factor is returned so the caller can scale the constant.
     */
    @Override
    public final float addRow(LinearEquation linearEquation, boolean notify) {
        float factor = get(linearEquation.variable);
        removeVariable(linearEquation.variable, notify);
        LinearRow otherRow = linearEquation.row;
        int count = otherRow.size();
        // If this row lacked the variable, the factor is 0, every scaled add falls under the
        // tolerance, and the row is unchanged.
        for (int index = 0; index < count; index++) {
            LinearVariable variable = otherRow.getVariable(index);
            add(variable, otherRow.get(variable) * factor, notify);
        }
        return factor;
    }

    /**
     * Divides every coefficient in place; IEEE float rules apply, so a divisor of 0 yields
     * infinities or NaN.
     */
    @Override
    public final void divide(float divisor) {
        int current = this.head;
        int counter = 0;
        while (current != -1 && counter < this.size) {
            float[] coefficients = this.values;
            coefficients[current] = coefficients[current] / divisor;
            current = this.nextIndices[current];
            counter++;
        }
    }

    /**
     * An empty row gives the empty string; otherwise entries appear in ascending id order, each
     * introduced by " -> ".
     */
    @Override
    public final String toString() {
        int current = this.head;
        String result = "";
        int counter = 0;
        while (current != -1 && counter < this.size) {
            result = F_2.s(F_2.s(StringConcat.concat(result, " -> ")).append(this.values[current]).append(" : ").toString())
                    .append(((LinearVariable[]) this.system.indexedVariables)[this.variableIds[current]]).toString();
            current = this.nextIndices[current];
            counter++;
        }
        return result;
    }
}
