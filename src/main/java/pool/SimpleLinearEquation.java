/*
 * A LinearEquation whose row is an AlternateLinearRow instead of the default array row. It sets
 * the same initial fields as the base constructor.
 */
package pool;

import cache.VariableCache;

import java.util.ArrayList;

public final class SimpleLinearEquation extends LinearEquation {
    public SimpleLinearEquation(VariableCache variableCache) {
        this.variable = null;
        this.constant = 0.0f;
        this.variables = new ArrayList();
        this.isSet = false;
        this.row = new AlternateLinearRow(this, variableCache);
    }
}
