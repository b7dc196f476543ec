/*
 * Keeps one SDK instance for the process, which initialize creates and the companion's instance()
 * hands out. Before creating it, initialize sets the log level and tags the Logger2 region,
 * product and environment scopes from the chosen region. The API factory and session manager are
 * built lazily on first request and reused after that. The environment providers draw on them, so
 * calling either provider builds its dependency.
 */
package com.dalbevio.sdk

import coroutines.CoroutineBuilders
import com.dalbevio.sdk.api.DalbevioApi
import com.dalbevio.sdk.behavior.SessionManager
import com.dalbevio.sdk.behavior.SessionManagerFactory
import com.dalbevio.sdk.behavior.env.DefaultEnvironmentLoaderProvider
import com.dalbevio.sdk.behavior.env.DefaultEnvironmentValidatorProvider
import com.dalbevio.sdk.behavior.env.EnvironmentLoaderProvider
import com.dalbevio.sdk.behavior.env.EnvironmentValidatorProvider
import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.device.DeviceRegistry
import com.dalbevio.sdk.core.exception.IncorrectCallException
import com.dalbevio.sdk.core.exception.IncorrectStateException
import unnamed.AddPeerConnection
import unnamed.CacheHolder
import unnamed.Logger2
import unnamed.Scope

/**
 * initialize never passes deviceRegistry, so the SDK instance always uses CacheHolder.localCache.
 */
class Dalbevio(
    internal val region: Region,
    internal val authorizationSecrets: AuthorizationSecrets = AuthorizationSecrets(),
    internal val apiUserAgent: String,
    internal val deviceRegistry: DeviceRegistry = CacheHolder.localCache
) {
    /**
     * Both stay null until their accessor first runs; after that the same object is returned on
     * every call.
     */
    private var _apiFactory: DalbevioApi? = null
    private var _sessionManager: SessionManager? = null
    private val apiProvider = ApiFactoryProvider()
    /**
     * All three flags start true and change only through the setters below.
     */
    private var _dataCompressionEnabled = true
    private var _concurrentDataTransfer = true
    private var _requestCachingEnabled = true

    /**
     * If createApiFactory throws for an unsupported region, nothing is cached and the next call
     * tries again; once cached, a later change to the base URL setting has no effect.
     */
    internal fun apiFactory(): DalbevioApi {
        return this._apiFactory ?: apiProvider.createApiFactory(region, authorizationSecrets)
            .also { this._apiFactory = it }
    }

    /**
     * Forces the API factory to be built, because apiFactory() is evaluated here.
     */
    internal fun createEnvironmentLoaderProvider(descriptor: ModuleDescriptor): EnvironmentLoaderProvider {
        return DefaultEnvironmentLoaderProvider(descriptor, deviceRegistry, apiFactory())
    }

    /**
     * Forces the session manager to be built through sessionsManager().
     */
    internal fun createEnvironmentValidatorProvider(descriptor: ModuleDescriptor): EnvironmentValidatorProvider {
        return DefaultEnvironmentValidatorProvider(descriptor, deviceRegistry, sessionsManager())
    }

    fun deviceRegistry(): DeviceRegistry {
        return deviceRegistry
    }

    val version: String get() = "0.90.4-alpha"

    val isConcurrentDataTransferEnabled: Boolean get() = _concurrentDataTransfer

    val isDataCompressionEnabled: Boolean get() = _dataCompressionEnabled

    fun isRequestCachingEnabled(): Boolean = _requestCachingEnabled

    internal fun sessionsManager(): SessionManager {
        return this._sessionManager ?: SessionManagerFactory.create(false).also { this._sessionManager = it }
    }

    fun setConcurrentDataTransfer(value: Boolean) {
        _concurrentDataTransfer = value
    }

    fun setDataCompressionEnabled(value: Boolean) {
        _dataCompressionEnabled = value
    }

    fun setRequestCachingEnabled(value: Boolean) {
        _requestCachingEnabled = value
    }

    companion object {
        /**
         * Set only by initialize and cleared only by uninitialize.
         */
        private var instance: Dalbevio? = null

        /**
         * Throws until initialize has succeeded, so every accessor depending on it fails before
         * setup.
         */
        internal fun instance(): Dalbevio {
            return instance
                ?: throw IncorrectCallException("Dalbevio SDK has not been initialized. Please call Dalbevio.initialize() before using the SDK.")
        }

        fun initialize(
            authorizationSecrets: AuthorizationSecrets,
            region: Region
        ): Dalbevio {
            // This check runs before any logging, so a rejected region leaves Logger2 untouched.
            if (region is SdkRegion) {
                throw IncorrectStateException("Internal regions are not allowed in production builds")
            }
            // Each default profile is handed to the logger on its own coroutine
            SdkDefaults.getDefaultProfiles().forEach {
                CoroutineBuilders.launch(Logger2.scope, null, null, AddPeerConnection(it, null), 3)
            }
            // The level is set after the profile coroutines are launched, and they may still be
            // running.
            Logger2.level = SdkDefaults.getDefaultState()
            // Regions not listed, such as Regions.China.ElribexHealth, are tagged "unknown";
            // envTag falls back the same way.
            val regionTag = when (region) {
                Regions.Global,
                Regions.Global.ElribexHealth,
                InternalRegions.Dev,
                InternalRegions.Staging,
                InternalRegions.ElribexHealth.Dev,
                InternalRegions.ElribexHealth.Staging -> "global"

                Regions.China,
                InternalRegions.CnDev,
                InternalRegions.CnQa -> "china"

                else -> "unknown"
            }
            Logger2.dispatch(Scope.Region, regionTag)
            // For example, Regions.China.ElribexHealth gives "partner_product" here, while both
            // its region tag and its environment tag are "unknown".
            val productTag = when (region) {
                Regions.Global.ElribexHealth,
                Regions.China.ElribexHealth,
                InternalRegions.ElribexHealth.Dev,
                InternalRegions.ElribexHealth.Staging -> "partner_product"

                else -> "main_product"
            }
            Logger2.dispatch(Scope.Product, productTag)
            val envTag = when (region) {
                Regions.Global,
                Regions.China,
                Regions.Global.ElribexHealth -> "prod"

                InternalRegions.CnQa,
                InternalRegions.Staging,
                InternalRegions.ElribexHealth.Staging -> "staging"

                InternalRegions.CnDev,
                InternalRegions.Dev,
                InternalRegions.ElribexHealth.Dev -> "dev"

                else -> "unknown"
            }
            Logger2.dispatch(Scope.Environment, envTag)
            // A second call is refused until uninitialize clears the instance.
            if (instance != null) {
                throw IncorrectCallException("Dalbevio SDK has already been initialized.")
            }
            // The user agent repeats the literal in version, so the two must be changed together.
            instance = Dalbevio(
                region = region,
                authorizationSecrets = authorizationSecrets,
                apiUserAgent = "DalbevioSDK/0.90.4-alpha"
            )

            return instance!!
        }

        /**
         * Lets initialize run again; objects already taken from the old instance keep working
         * against it.
         */
        internal fun uninitialize() {
            instance = null
        }
    }
}
