/*
 * Plain BehaviorEnvironment that holds a user, module descriptor, validations, elements and
 * configs exactly as given, with no logic.
 */
package com.dalbevio.sdk.behavior.env

import com.dalbevio.sdk.core.ModuleDescriptor

class GenericBehaviorEnvironment(
    override val userId: String,
    override val moduleDescriptor: ModuleDescriptor,
    override val validations: Array<Validation>,
    override val elements: Array<EnvironmentElement>,
    override val configs: Array<BehaviorConfig>
) : BehaviorEnvironment
