/*
 * Base class for behaviors that must prepare an environment before use. configure first runs every
 * environment check, including init-only ones, and calls fix on any check that fails. It then
 * loads each environment element and only after that marks the behavior ready. Validation and
 * loading errors are logged, traced and rethrown as EnvironmentValidationException or
 * EnvironmentLoadingException. An error that already has that type is rethrown as is. Each
 * behavior also binds once to a session reference and resolves it through the SessionManager.
 */
package com.dalbevio.sdk.behavior

import com.dalbevio.sdk.behavior.env.BehaviorEnvironment
import com.dalbevio.sdk.behavior.env.EnvironmentLoaderProvider
import com.dalbevio.sdk.behavior.env.EnvironmentValidatorProvider
import com.dalbevio.sdk.behavior.env.InitValidation
import com.dalbevio.sdk.core.exception.DalbevioException
import com.dalbevio.sdk.core.exception.IncorrectStateException
import com.dalbevio.sdk.core.exception.NotFoundException
import com.dalbevio.sdk.core.exception.UnknownException
import com.dalbevio.sdk.core.exception.printTrace
import com.dalbevio.sdk.exception.EnvironmentLoadingException
import com.dalbevio.sdk.exception.EnvironmentValidationException
import kotlinx.atomicfu.atomic
import unnamed.Logger2

abstract class BaseBehavior(
    private val environmentLoaderProvider: EnvironmentLoaderProvider,
    private val environmentValidatorProvider: EnvironmentValidatorProvider,
    private val sessionManager: SessionManager,
    needsConfiguration: Boolean = true,
) : Behavior {
    private var sessionRefValue: String? = null
    override suspend fun isReady(): Boolean = ready()
    /**
     * Starts true when needsConfiguration is false, so such behaviors report ready without calling
     * configure. Otherwise it becomes true only after configure has loaded every element.
     */
    private val isReadyDelegate = atomic(!needsConfiguration)
    private fun setReady(ready: Boolean) {
        isReadyDelegate.value = ready
    }
    private fun ready(): Boolean = isReadyDelegate.value
    abstract val environment: BehaviorEnvironment

    @Throws(DalbevioException::class)
    suspend fun checkEnvironment(initiatingState: Boolean = false) {
        try {
            environment.validations.forEach { env ->
                // Init-only validations run only while initiating
                if (!initiatingState && env is InitValidation) return@forEach
                val validator = environmentValidatorProvider.provideValidator(env)
                Logger2.info(env, "Validating environment element")
                // A failed check is repaired with fix() and not validated again. An exception from
                // validate or fix stops the remaining checks.
                if (!validator.validate()) {
                    Logger2
                        .info(
                            env,
                            "Environment element not valid, attempting to fix",
                        )
                    validator.fix()
                }
            }
        } catch (e: Throwable) {
            Logger2.error("[check_environment] Exception caught", e)
            printTrace(e)
            // Example: IllegalStateException("x") becomes EnvironmentValidationException("x"). A
            // null message becomes an empty string.
            throw mapToValidationException(e)
        }
    }

    override suspend fun configure() {
        Logger2
            .info(
                environment::class.simpleName,
                "Configuring behavior environment...",
            )
        // Validation runs before loading, so a validation failure throws before any element is
        // loaded and leaves readiness unchanged.
        checkEnvironment(true)
        try {
            environment.elements.forEach { env ->
                Logger2
                    .info(
                        env,
                        "Loading environment element",
                    )
                environmentLoaderProvider.provideLoader(env).load()
            }
        } catch (e: Throwable) {
            Logger2.error("[configure] Exception caught", e)
            printTrace(e)
            throw mapToLoaderException(e)
        }
        // Reached only when every loader succeeded. A thrown error leaves the flag as it was.
        setReady(true)
    }

    /**
     * Throws IncorrectStateException through sessionRef if no ref was set, or NotFoundException if
     * the manager has no session for that ref.
     */
    suspend fun getSession(): Session {
        val session = sessionManager.getByRef(sessionRef)
        if (session == null) {
            throw NotFoundException(
                "Session with ref $sessionRef not found",
            )
        }
        return session
    }

    /**
     * Write-once. Reading before a set throws, and a second set throws even with the same value.
     * hasSessionRef lets callers check first.
     */
    var sessionRef: String
        get() {
            return sessionRefValue ?: throw IncorrectStateException("SessionRef is not set")
        }
        set(value) {
            if (sessionRefValue != null) {
                throw IncorrectStateException("SessionRef is already set")
            }
            sessionRefValue = value
        }

    fun hasSessionRef() = sessionRefValue != null
}

/**
 * Passes an EnvironmentLoadingException through unchanged and wraps anything else, keeping only
 * its message.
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
