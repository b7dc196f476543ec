/*
 * Contract with suspending load and unload steps for one environment element.
 */
package com.dalbevio.sdk.behavior.env

interface EnvironmentLoader {
    suspend fun load()
    suspend fun unload()
}
