/*
 * Describes a device's identity, left and right addresses and batteries; every field defaults to
 * null, allowing partial records.
 */
package com.elribex.flutter_sdk.models

import g8.b_2

data class DeviceInfo(
    @b_2("name")
    val name : String? = null,
    @b_2("serialNumber")
    val serialNumber : String? = null,
    @b_2("leftMacAddress")
    val leftMacAddress : String? = null,
    @b_2("rightMacAddress")
    val rightMacAddress : String? = null,
    @b_2("versions")
    val versions : String? = null,
    @b_2("leftBattery")
    val leftBattery: Int? = null,
    @b_2("rightBattery")
    val rightBattery: Int? = null,
    @b_2("distance")
    var distance : Float? = null
)
