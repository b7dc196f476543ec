/*
 * Suspending check that reports a Boolean, paired with a suspending fix step.
 */
package com.dalbevio.sdk.behavior.env

interface EnvironmentValidator {
    suspend fun validate(): Boolean
    suspend fun fix()
}
