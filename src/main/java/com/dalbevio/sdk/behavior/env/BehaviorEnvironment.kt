package com.dalbevio.sdk.behavior.env

import com.dalbevio.sdk.core.ModuleDescriptor

/**
 * Not sealed: the analysis environments (WalkingEnvironment ...) live in another package.
 */
interface BehaviorEnvironment {
    val userId: String
    val moduleDescriptor: ModuleDescriptor
    val validations: Array<out Validation>
    val configs: Array<out BehaviorConfig>
    val elements: Array<out EnvironmentElement>
}
