package com.dalbevio.sdk.core.metric

/**
 * Represents a generic value.
 *
 * @param T The type of the value.
 *
 * @property rawValue The raw value of the value, such as `30` or `70.0`.
 * @property unit The unit of the value.
 */
interface Value<out T> {
    /**
     * Covariant out T means a Value<Int> can be used as a Value<Any>.
     */
    val rawValue: T
    val unit: ValueUnit
}
