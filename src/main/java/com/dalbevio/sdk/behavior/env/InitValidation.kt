/*
 * Sealed subset of validations; implementations must share this module and package.
 */
package com.dalbevio.sdk.behavior.env

sealed interface InitValidation : Validation
