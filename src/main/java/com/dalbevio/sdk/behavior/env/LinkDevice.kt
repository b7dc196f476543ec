/*
 * Environment element that pairs a user id with a module descriptor.
 */
package com.dalbevio.sdk.behavior.env

import com.dalbevio.sdk.core.ModuleDescriptor

data class LinkDevice(
    val userId: String,
    val moduleDescriptor: ModuleDescriptor
) : EnvironmentElement
