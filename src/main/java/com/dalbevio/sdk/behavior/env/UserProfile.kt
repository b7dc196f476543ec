package com.dalbevio.sdk.behavior.env

import com.dalbevio.sdk.core.metric.Attribute

/**
 * Demographic and anthropometric data of a participant.
 *
 * All measurements are provided as attributes ([Attribute]).
 *
 * @property userId Identifier of the participant.
 * @property age The age of the participant.
 * @property height The height of the participant.
 * @property weight The weight of the participant.
 * @property gender The gender/gender identity of the participant.
 * @property shoeSize The shoe size of the participant.
 */
data class UserProfile(
    val userId: String,
    val age: Attribute.Age,
    val height: Attribute.Height,
    val weight: Attribute.BodyWeight,
    val gender: Attribute.Gender,
    val shoeSize: Attribute.ShoeSize
) : EnvironmentElement
