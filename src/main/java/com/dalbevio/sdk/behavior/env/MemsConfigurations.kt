/*
 * Environment element that carries a sample rate and an accelerometer full-scale setting.
 */
package com.dalbevio.sdk.behavior.env

import unnamed.FullScale
import unnamed.SampleRate

data class MemsConfigurations(
    val sampleRate: SampleRate,
    val accelerometerResolution: FullScale
): EnvironmentElement
