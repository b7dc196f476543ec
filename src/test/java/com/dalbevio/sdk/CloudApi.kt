package com.dalbevio.sdk

import cloud.CloudServer
import com.dalbevio.sdk.api.DalbevioApi
import unnamed.DeviceAuthSecrets

/**
 * One cloud stand-in for the JVM (the start's and the tests'), set by the cloud.* settings; the
 * SDK's base-URL setting points at it.
 */
object CloudApi {
    val server: CloudServer by lazy {
        CloudServer.fromSettings().start().also { System.setProperty("dalbevio.baseUrl", it.baseUrl) }
    }

    /** The SDK's API factory, as the app builds it for a region, with the given secret. */
    fun api(secret: String = server.apiSecret): DalbevioApi =
        ApiFactoryProvider().createApiFactory(Regions.Global, DeviceAuthSecrets(server.appId, server.apiKey, secret))
}
