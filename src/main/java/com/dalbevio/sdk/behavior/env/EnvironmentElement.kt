/*
 * Sealed marker for environment items; implementations must share this module and package.
 */
package com.dalbevio.sdk.behavior.env

sealed interface EnvironmentElement
