/*
 * Declares one hook mapping a view, a pair and a context to a result.
 */
package ui.transition;

import android.view.View;

import kotlin.Pair;

import ui.view.TransitionContext;
import ui.view.TransitionResult;

public interface ViewTransitionHook {

   TransitionResult apply(View view, Pair pair, TransitionContext ctx);
}
