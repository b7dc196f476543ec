/*
 * Pairs each measurement unit with its display symbol, read through unit; the fixed units are
 * singleton objects.
 */
package com.dalbevio.sdk.core.metric

sealed class ValueUnit(val unit: String) {
    data object Meters : ValueUnit("m")
    data object Kilograms : ValueUnit("kg")
    data object Centimeters : ValueUnit("cm")
    data object Pounds : ValueUnit("lb")
    data object MetersPerSecond : ValueUnit("m/s")
    data object MetersPerMinute : ValueUnit("m/min")
    data object MetersPerHour : ValueUnit("m/h")
    data object DegreesPerSecond : ValueUnit("°/s")
    data object DegreesPerMinute : ValueUnit("°/min")
    data object DegreesPerHour: ValueUnit("°/h")
    data object Degrees : ValueUnit("°")
    data object Percent : ValueUnit(unit = "%")
    data object Calories : ValueUnit("cal")
    data object None : ValueUnit("")
    /**
     * Count is the only unit created per use, and its symbol is exactly the name given.
     */
    data class Count(private val name: String) : ValueUnit(name)
}
