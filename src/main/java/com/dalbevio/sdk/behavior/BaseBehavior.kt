package com.dalbevio.sdk.behavior

import com.dalbevio.sdk.core.exception.UnknownException
import com.dalbevio.sdk.core.exception.DalbevioException
import com.dalbevio.sdk.exception.EnvironmentLoadingException
import com.dalbevio.sdk.exception.EnvironmentValidationException

/**
 * An existing EnvironmentLoadingException passes through unchanged; anything else is wrapped,
 * using an empty message when none exists.
 */
internal fun Throwable.mapToLoaderException(): DalbevioException =
    when (this) {
        is EnvironmentLoadingException -> this
        else -> EnvironmentLoadingException(this.message ?: "")
    }

fun Throwable.mapToValidationException(): DalbevioException =
    when (this) {
        is EnvironmentValidationException -> this
        else -> EnvironmentValidationException(this.message ?: "")
    }

/**
 * Non-Dalbevio errors become UnknownException with a fixed message; the original message is
 * dropped.
 */
internal fun Throwable.mapToSessionException(): DalbevioException =
    when (this) {
        is DalbevioException -> this
        else -> UnknownException("Local session storage error")
    }

/** The mappers as BaseBehavior calls them, with the error as argument. */
@JvmName("mapErrorToLoaderException")
internal fun mapToLoaderException(error: Throwable): DalbevioException = error.mapToLoaderException()
@JvmName("mapErrorToValidationException")
internal fun mapToValidationException(error: Throwable): DalbevioException = error.mapToValidationException()
