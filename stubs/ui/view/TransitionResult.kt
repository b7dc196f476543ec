// Stand-in: what a view transition hook answers (ViewTransitionHook); its callers read nothing of
// it.
package ui.view

class TransitionResult
