package com.dalbevio.sdk.ext

import com.dalbevio.sdk.analysis.SyncStage
import com.dalbevio.sdk.behavior.Session
import com.dalbevio.sdk.behavior.SessionState

/**
 * Checks if the specified [SessionState] represents a session that has ended.
 *
 * This extension property evaluates the state of the session and returns `true`
 * if the session is in any of the following states:
 * - [SessionState.Stopped]
 * - [SessionState.Failed]
 * - [SessionState.Canceled]
 *
 * @return `true` if the session state represents a session that has ended, otherwise `false`
 */
val SessionState.isEnded get() = this == SessionState.Stopped || this == SessionState.Failed || this == SessionState.Canceled

/**
 * Checks if the current session is in an ended state.
 *
 * A session is considered to be in an ended state if its current state is one of the following:
 * - [SessionState.Stopped]
 * - [SessionState.Failed]
 * - [SessionState.Canceled]
 *
 * @return `true` if the session's state is [SessionState.Stopped], [SessionState.Failed], or [SessionState.Canceled]; `false` otherwise.
 */
val Session.isEnded get() = state == SessionState.Stopped || state == SessionState.Failed || state == SessionState.Canceled

/**
 * Determines if the session is in an active state.
 *
 * A session is considered active if its state is either [SessionState.Started]
 * or [SessionState.Paused]. This property helps in checking whether the session
 * is currently in progress or temporarily paused.
 *
 * @return `true` if the session state is either [SessionState.Started] or [SessionState.Paused],
 *         indicating that the session is active; `false` otherwise.
 */
val Session.isActive get() = state == SessionState.Started || state == SessionState.Paused

/**
 * Determines whether the session is in the 'Created' state.
 *
 * This property checks if the current session's state matches [SessionState.Created].
 *
 * @return `true` if the session is in the `Created` state, `false` otherwise.
 */
val Session.isCreated get() = state == SessionState.Created

/**
 * Indicates whether the session is in an interrupted state.
 *
 * A session is considered interrupted if its state is either [SessionState.Failed] or [SessionState.Canceled].
 * This property is useful for determining if the session has stopped prematurely or encountered an error.
 *
 * @return `true` if the session state is either [SessionState.Failed] or [SessionState.Canceled], otherwise `false`.
 */
val Session.isInterrupted get() = state == SessionState.Failed || state == SessionState.Canceled

/**
 * Indicates whether the session has been successfully synced.
 *
 * This property checks if the sync stage of the session is equal to `SyncStage.SYNCED`.
 *
 * @return `true` if the session is synced, `false` otherwise.
 */
val Session.isSynced get() = syncStage == SyncStage.SYNCED
