package com.dalbevio.sdk.ext

import com.dalbevio.sdk.Dalbevio
import com.dalbevio.sdk.analysis.MobilityAnalysis
import com.dalbevio.sdk.behavior.env.BehaviorEnvironment
import com.dalbevio.sdk.behavior.env.GenericBehaviorEnvironment
import com.dalbevio.sdk.behavior.env.Validations
import com.dalbevio.sdk.core.exception.IncorrectStateException

import unnamed.CacheHolder
import unnamed.Logger
import unnamed.PrimaryAccumulator
import unnamed.SecondaryAccumulator
import com.dalbevio.sdk.api.DalbevioApi

/** The factory's analysis service, under the name the analysis is built with. */
internal fun DalbevioApi.createAnalysisService() = analysisService

/**
 * Always starts a fresh analysis: needsConfiguration is true and no session ref is given.
 */
fun createMobilityAnalysis(
    environment: BehaviorEnvironment,
    embedded: Boolean = true
) = createMobilityAnalysisInternal(environment, embedded)

/**
 * Restores a [MobilityAnalysis] for the current session identified by [sessionRef].
 */
suspend fun restoreMobilityAnalysis(sessionRef: String, embedded: Boolean): MobilityAnalysis {
    Logger.info { "Restoring MobilityAnalysis for session ref: $sessionRef" }
    // The current session is used only when its ref matches; otherwise this throws instead of
    // creating a new session.
    val currentSession = Dalbevio.instance().sessionsManager().getCurrent()?.takeIf { it.ref == sessionRef }
        ?: throw IncorrectStateException("No current session found for ref: $sessionRef")

    // Rejects Failed or Canceled sessions, and inactive ones already synced; a stopped but
    // unsynced session still passes.
    if ((!currentSession.isActive && currentSession.isSynced) || currentSession.isInterrupted) {
        throw IncorrectStateException("Cannot restore an analysis for a session that is not active or is already synced or interrupted. state=${currentSession.state}, syncStage=${currentSession.syncStage}")
    }

    // Elements and inference configs are left empty; only user, device and validations are rebuilt
    // from the stored session.
    val environment = GenericBehaviorEnvironment(
        userId = currentSession.userId,
        moduleDescriptor = currentSession.deviceDescriptor,
        validations = Validations.fromNames(currentSession.validations.toTypedArray()),
        elements = emptyArray(),
        configs = emptyArray()
    )

    // Passes needsConfiguration false and the existing ref, so the analysis attaches to that
    // session.
    return createMobilityAnalysisInternal(environment, embedded, false, sessionRef)
}

/**
 * Creates an instance of [MobilityAnalysis] with the specified environment and embedding configuration.
 *
 * @param environment The [BehaviorEnvironment] that encapsulates the user's identity, device details,
 *                    validations, and configurable elements required for the session.
 * @param embedded Determines whether the mobility analysis should operate in an embedded context.
 * @return An instance of [MobilityAnalysis] configured with the provided environment and embedding settings.
 */
private fun createMobilityAnalysisInternal(
    environment: BehaviorEnvironment,
    embedded: Boolean = true,
    needsConfiguration: Boolean = true,
    sessionRef: String? = null
): MobilityAnalysis {
    val dalbevio = Dalbevio.instance()
    return MobilityAnalysis(
        environment = environment,
        sessionsManager = dalbevio.sessionsManager(),
        analysisSyncApi = dalbevio.apiFactory().createAnalysisService(),
        dataCompression = dalbevio.isDataCompressionEnabled,
        concurrentDataTransfer = dalbevio.isConcurrentDataTransferEnabled,
        mandatoryDataTypes = if (embedded) {
            // Embedded mode feeds only the primary accumulator, but the cache below always covers
            // both.
            setOf(PrimaryAccumulator)
        } else {
            setOf(PrimaryAccumulator, SecondaryAccumulator)
        },
        availableDataTypes = setOf(PrimaryAccumulator, SecondaryAccumulator),
        deviceRegistry = CacheHolder.sharedScope,
        environmentLoaderProvider = dalbevio.createEnvironmentLoaderProvider(environment.moduleDescriptor),
        environmentValidatorProvider = dalbevio.createEnvironmentValidatorProvider(environment.moduleDescriptor),
        sessionRef = sessionRef,
        sessionUsage = needsConfiguration
    )
}
