@file:JvmName("DalbevioKt")

package com.dalbevio.sdk

import com.dalbevio.sdk.api.Uploader
import com.dalbevio.sdk.behavior.SessionManager
import com.dalbevio.sdk.core.device.DeviceRegistry
import unnamed.DeviceAuthSecrets

fun initDalbevioSDK(authorizationSecrets: AuthorizationSecrets, region: Region): Dalbevio =
    Dalbevio.initialize(authorizationSecrets, region)

/**
 * These accessors throw IncorrectCallException until initDalbevioSDK has run.
 */
fun getDefaultMediaUploader(userId: String): Uploader = Dalbevio.instance().apiFactory().getUploader(userId)

fun defaultSessionManager(): SessionManager = Dalbevio.instance().sessionsManager()

fun defaultDeviceRegistry(): DeviceRegistry = Dalbevio.instance().deviceRegistry()

/**
 * Needs no initialized instance, so secrets can be built before initDalbevioSDK.
 */
fun createDalbevioSecrets(appId: String, apiKey: String, apiSecret: String): AuthorizationSecrets =
    DeviceAuthSecrets(appId, apiKey, apiSecret)
