// Stand-in: the context a view transition hook is given (ViewTransitionHook); its callers read
// nothing of it.
package ui.view

class TransitionContext
