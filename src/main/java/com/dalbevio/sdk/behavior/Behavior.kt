/*
 * Contract for a component that is configured, then asked whether it is ready.
 */
package com.dalbevio.sdk.behavior

interface Behavior {

    suspend fun configure()

    suspend fun isReady(): Boolean
}
