/*
 * Common type for validations, each identified by its name string.
 */
package com.dalbevio.sdk.behavior.env

sealed interface Validation {
    val name: String
}
