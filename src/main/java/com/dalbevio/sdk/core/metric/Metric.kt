package com.dalbevio.sdk.core.metric

import com.dalbevio.sdk.core.annotation.DalbevioInternalConstructorApi

/**
 * Sealed class for strongly-typed, immutable metrics.
 *
 * Each metric holds a raw value and its corresponding `ValueUnit`.
 *
 * Enforces exhaustive `when()` handling — making it impossible to
 * add a new metric and forget to update your logic.
 */
public sealed class Metric<T>(
    override val rawValue: T,
    open override val unit: ValueUnit
) : Value<T> {
    // -------- MOTION DATA --------

    /**
     * Total number of detected steps.
     *
     * @property value Step count (Int)
     * @property unit Default: [ValueUnit.Count] with 'steps'
     */
    @DalbevioInternalConstructorApi
    public data class Steps(
        public val value: Int,
        public override val unit: ValueUnit = ValueUnit.Count("steps")
    ) : Metric<Int>(value, unit) {
        /**
         * A data class generates its own toString from its constructor properties unless the class
         * body declares one. This override routes Steps back to Metric's shared format. Without
         * it, printing would give the generated "Steps(value=..., unit=...)" form instead.
         */
        override fun toString(): String = super.toString()
    }

    /**
     * Number of stairs climbed.
     *
     * @property value Stairs count (Int)
     * @property unit Default: [ValueUnit.Count] with 'stairs'
     */
    @DalbevioInternalConstructorApi
    public data class Stairs(
        public val value: Int,
        public override val unit: ValueUnit = ValueUnit.Count("stairs")
    ) : Metric<Int>(value, unit) {
        /**
         * This keeps the shared Metric format in place of the generated data class toString, as
         * for Steps. Every subclass needs the same override, including any new one.
         */
        override fun toString(): String = super.toString()
    }

    /**
     * Estimated stride length.
     *
     * @property value Length value (Double)
     * @property unit Default: [ValueUnit.Meters]
     */
    @DalbevioInternalConstructorApi
    public data class StrideLength(
        public val value: Double,
        public override val unit: ValueUnit = ValueUnit.Meters
    ) : Metric<Double>(value, unit) {
        override fun toString(): String = super.toString()
    }

    /**
     * Estimated total distance traveled.
     *
     * @property value Distance value (Double)
     * @property unit Default: [ValueUnit.Meters]
     */
    @DalbevioInternalConstructorApi
    public data class Distance(
        public val value: Double,
        public override val unit: ValueUnit = ValueUnit.Meters
    ) : Metric<Double>(value, unit) {
        override fun toString(): String = super.toString()
    }

    /**
     * Estimated calorie burn.
     *
     * @property value Energy value (Double)
     * @property unit Default: [ValueUnit.Calories]
     */
    @DalbevioInternalConstructorApi
    public data class Energy(
        public val value: Double,
        public override val unit: ValueUnit = ValueUnit.Calories
    ) : Metric<Double>(value, unit) {
        override fun toString(): String = super.toString()
    }

    // -------- STATE INFORMATION --------

    /**
     * Duration of intense activity.
     *
     * @property value Duration (Int)
     * @property unit Default: [ValueUnit.Count] with 'intense activities'
     */
    @DalbevioInternalConstructorApi
    public data class IntenseActivityDuration(
        public val value: Int,
        public override val unit: ValueUnit = ValueUnit.Count("intense activities")
    ) : Metric<Int>(value, unit) {
        override fun toString(): String = super.toString()
    }

    // -------- GAIT ANALYSIS --------

    /**
     * Walking speed.
     *
     * @property value Speed value (Double)
     * @property unit Default: [ValueUnit.MetersPerSecond]
     */
    @DalbevioInternalConstructorApi
    public data class Speed(
        public val value: Double,
        public override val unit: ValueUnit = ValueUnit.MetersPerSecond
    ) : Metric<Double>(value, unit) {
        override fun toString(): String = super.toString()
    }

    /**
     * Estimated walking cadence.
     *
     * @property value Cadence rate (Int)
     * @property unit Default: [ValueUnit.Count] with 'steps/min'
     */
    @DalbevioInternalConstructorApi
    public data class Cadence(
        public val value: Int,
        public override val unit: ValueUnit = ValueUnit.Count("steps/min")
    ) : Metric<Int>(value, unit) {
        override fun toString(): String = super.toString()
    }

    /**
     * Estimated left/right balance of walking gait.
     *
     * @property value Symmetry percent (Double)
     * @property unit Default: [ValueUnit.Percent]
     */
    @DalbevioInternalConstructorApi
    public data class Symmetry(
        public val value: Double,
        public override val unit: ValueUnit = ValueUnit.Percent
    ) : Metric<Double>(value, unit) {
        override fun toString(): String = super.toString()
    }

    /**
     * Estimated slope.
     *
     * @property value Slope angle (Double)
     * @property unit Default: [ValueUnit.Degrees]
     */
    @DalbevioInternalConstructorApi
    public data class Slope(
        public val value: Double,
        public override val unit: ValueUnit = ValueUnit.Degrees
    ) : Metric<Double>(value, unit) {
        override fun toString(): String = super.toString()
    }

    // -------- BIOMECHANICS --------

    /**
     * Acceleration.
     *
     * @property value Acceleration value (Double)
     * @property unit Default: [ValueUnit.MetersPerSecond]
     */
    @DalbevioInternalConstructorApi
    public data class Acceleration(
        public val value: Double,
        public override val unit: ValueUnit = ValueUnit.MetersPerSecond
    ) : Metric<Double>(value, unit) {
        override fun toString(): String = super.toString()
    }

    /**
     * Estimated pronation angle.
     *
     * @property value Pronation angle (Double)
     * @property unit Default: [ValueUnit.Degrees]
     */
    @DalbevioInternalConstructorApi
    public data class PronationAngle(
        public val value: Double,
        public override val unit: ValueUnit = ValueUnit.Degrees
    ) : Metric<Double>(value, unit) {
        override fun toString(): String = super.toString()
    }

    /**
     * Relative pronation angle.
     *
     * @property value Pronation angle (Double)
     * @property unit Default: [ValueUnit.Degrees]
     */
    @DalbevioInternalConstructorApi
    public data class RelativePronationAngle(
        public val value: Double,
        public override val unit: ValueUnit = ValueUnit.Degrees
    ) : Metric<Double>(value, unit) {
        override fun toString(): String = super.toString()
    }

    /**
     * Plantar flexion angle.
     *
     * @property value Angle value (Double)
     * @property unit Default: [ValueUnit.Degrees]
     */
    @DalbevioInternalConstructorApi
    public data class PlantarFlexion(
        public val value: Double,
        public override val unit: ValueUnit = ValueUnit.Degrees
    ) : Metric<Double>(value, unit) {
        override fun toString(): String = super.toString()
    }

    /**
     * Quality assessment score.
     *
     * @property value Quality percent (Double)
     * @property unit Default: [ValueUnit.Percent]
     */
    @DalbevioInternalConstructorApi
    public data class QualityScore(
        public val value: Double,
        public override val unit: ValueUnit = ValueUnit.Percent
    ) : Metric<Double>(value, unit) {
        override fun toString(): String = super.toString()
    }

    /**
     * Every subclass prints the rawValue, one space, then unit.unit. For example, a Steps built
     * with value 120 prints "120 " followed by the unit text of its ValueUnit. rawValue is the
     * same value each subclass passes up from its own value property, so the printed number always
     * matches value. Equality and hashCode still come from each data class's own value and unit.
     */
    override fun toString(): String = "${rawValue.toString()} ${unit.unit}"
}
