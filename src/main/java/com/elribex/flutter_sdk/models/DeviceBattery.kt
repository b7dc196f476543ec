/*
 * Pairs a side label with a battery level; only the level is mutable.
 */
package com.elribex.flutter_sdk.models

import g8.b_2

data class DeviceBattery(
    @b_2("side")
    val side: String,
    @b_2("battery")
    var battery: Int
)
