/*
 * Sealed marker for behavior configuration elements, so its direct implementations must stay in
 * this module and package.
 */
package com.dalbevio.sdk.behavior.env

sealed interface BehaviorConfig : EnvironmentElement
