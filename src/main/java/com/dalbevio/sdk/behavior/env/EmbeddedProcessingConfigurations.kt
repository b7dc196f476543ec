/*
 * Data class of embedded processing settings; equality and hashing compare all three fields.
 */
package com.dalbevio.sdk.behavior.env

import unnamed.ConnectionType

data class EmbeddedProcessingConfigurations(
    val activityType: ConnectionType,
    val dataChunkDuration: Int,
    val minConsecutiveStrides: Int,
) : EnvironmentElement
