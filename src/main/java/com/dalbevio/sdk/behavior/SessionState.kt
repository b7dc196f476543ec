/*
 * Closed set of session lifecycle states, each a singleton data object, so when-expressions over
 * them can be exhaustive.
 */
package com.dalbevio.sdk.behavior

sealed class SessionState {
    data object Created: SessionState()
    data object Started: SessionState()
    data object Paused: SessionState()
    data object Stopped: SessionState()
    data object Failed: SessionState()
    data object Canceled: SessionState()
}
