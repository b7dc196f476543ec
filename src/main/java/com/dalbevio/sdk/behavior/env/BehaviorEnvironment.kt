package com.dalbevio.sdk.behavior.env

import com.dalbevio.sdk.core.ModuleDescriptor

/**
 * Sealed, so every environment type lives in this module.
 */
sealed interface BehaviorEnvironment {
    val userId: String
    val moduleDescriptor: ModuleDescriptor
    val validations: Array<out Validation>
    val configs: Array<out BehaviorConfig>
    val elements: Array<out EnvironmentElement>
}
