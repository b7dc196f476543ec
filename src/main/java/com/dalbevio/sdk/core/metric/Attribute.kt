package com.dalbevio.sdk.core.metric

/**
 * Represents user physical or descriptive characteristics.
 */
sealed class Attribute<out T>(
    override val rawValue: T,
    override val unit: ValueUnit
) : Value<T> {
    /**
     * Prints rawValue, a space, then the unit's label string.
     */
    override fun toString(): String {
        return "$rawValue ${unit.unit}"
    }

    /**
     * Represents the user's age.
     *
     * ```
     * Attribute.Age(30)
     * ```
     *
     * The default unit is [ValueUnit.Count] with the unit "years".
     *
     * @param value The user's age.
     *
     * @see Value
     */
    data class Age(val value: Int, override val unit: ValueUnit = ValueUnit.Count("years")) : Attribute<Int>(value, unit) {
        /**
         * Needed, or the data class would generate "Age(value=..., unit=...)" instead.
         */
        override fun toString(): String = super.toString()
    }

    /**
     * Represents the user's body weight.
     *
     * ```
     * Attribute.BodyWeight(70.0)
     * ```
     *
     * The default unit is [ValueUnit.Kilograms].
     *
     * @param value The user's body weight.
     *
     * @see Value
     */
    data class BodyWeight(val value: Double, override val unit: ValueUnit = ValueUnit.Kilograms) : Attribute<Double>(value, unit) {
        /**
         * Keeps the "value unit" format instead of the data class default.
         */
        override fun toString(): String = super.toString()
    }

    /**
     * Represents the user's gender.
     *
     * ```
     * Attribute.Gender(Attribute.Gender.GenderType.Female)
     * ```
     *
     * The default unit is [ValueUnit.None].
     *
     * @param value The user's gender.
     *
     * @see Value
     * @see GenderType
     */
    data class Gender(val value: GenderType, override val unit: ValueUnit = ValueUnit.None) : Attribute<Gender.GenderType>(value, unit) {
        override fun toString(): String = super.toString()

        /**
         * Sealed, so a when over Female and Male is exhaustive.
         */
        sealed class GenderType {
            data object Female : GenderType()
            data object Male : GenderType()
        }
    }

    /**
     * Represents the user's height.
     *
     * ```
     * Attribute.Height(170.0)
     * ```
     *
     * The default unit is [ValueUnit.Centimeters].
     *
     * @param value The user's height.
     *
     * @see Value
     */
    data class Height(val value: Double, override val unit: ValueUnit = ValueUnit.Centimeters) : Attribute<Double>(value, unit) {
        /**
         * Equality compares value and unit, so the same length in different units is unequal.
         */
        override fun toString(): String = super.toString()
    }

    /**
     * Represents the user's shoe size.
     *
     * ```
     * Attribute.ShoeSize(9.0)
     * ```
     *
     * The default unit is [ValueUnit.None].
     *
     * @param value The user's shoe size.
     *
     * @see Value
     */
    data class ShoeSize(val value: Double, override val unit: ValueUnit = ValueUnit.None) : Attribute<Double>(value, unit) {
        /**
         * The unit defaults to None, so the printed label comes from ValueUnit.None.
         */
        override fun toString(): String = super.toString()
    }
}
