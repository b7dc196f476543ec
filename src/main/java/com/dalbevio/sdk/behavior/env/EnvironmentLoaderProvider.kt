/*
 * Maps each environment element to the loader that applies it.
 */
package com.dalbevio.sdk.behavior.env

interface EnvironmentLoaderProvider {
    fun provideLoader(element: EnvironmentElement) : EnvironmentLoader
}
