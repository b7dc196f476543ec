/*
 * Holds one static state-flow holder, created once from DefaultStateFactory.DEFAULT.
 */
package ui.transition;

import app.lazy.StateFlowHolder;

import util.HttpRequestUtils;

public abstract class TransitionDefaults {
    public static final StateFlowHolder scope = HttpRequestUtils.createStateFlow(DefaultStateFactory.DEFAULT);
}
