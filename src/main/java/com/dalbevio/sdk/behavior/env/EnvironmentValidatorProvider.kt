/*
 * Returns the validator that checks a given validation requirement.
 */
package com.dalbevio.sdk.behavior.env

interface EnvironmentValidatorProvider {
    fun provideValidator(validation: Validation) : EnvironmentValidator
}
