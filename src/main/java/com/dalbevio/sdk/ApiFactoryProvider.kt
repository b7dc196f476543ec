package com.dalbevio.sdk

import text.LogStrings
import com.dalbevio.sdk.api.DalbevioApi
import com.dalbevio.sdk.core.exception.IncorrectArgumentsException
import unnamed.DfuClientFactory

class ApiFactoryProvider() {
    fun createApiFactory(region: Region, secrets: AuthorizationSecrets): DalbevioApi {
        // Base host and optional fallback host per region
        val (host, fallback) = when (region) {
            Regions.China -> "dev.cn-platform.example:8443/api" to null
            Regions.Global -> "prod.platform.example/api" to null
            Regions.Global.ElribexHealth -> "prod.partner-platform.example/api" to "cdn.partner-platform.example/api"
            Regions.China.ElribexHealth -> "cn.partner-platform.example/api" to null
            else -> throw IncorrectArgumentsException("Unsupported region: $region")
        }
        // The https scheme is added to both hosts. A missing fallback stays null and never becomes
        // a bare scheme.
        return DfuClientFactory(LogStrings.concat("https://", host), secrets, fallback?.let { "https://" + it })
    }
}
