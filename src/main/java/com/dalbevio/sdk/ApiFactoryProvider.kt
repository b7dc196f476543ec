package com.dalbevio.sdk

import text.LogStrings
import com.dalbevio.sdk.api.DalbevioApi
import com.dalbevio.sdk.core.exception.IncorrectArgumentsException
import unnamed.DfuClientFactory

class ApiFactoryProvider() {
    fun createApiFactory(region: Region, secrets: AuthorizationSecrets): DalbevioApi {
        // The setting dalbevio.baseUrl (system property) or DALBEVIO_BASE_URL points every region
        // at one API, e.g. the cloud stand-in on this machine: http://127.0.0.1:<port>/api
        baseUrlSetting()?.let { return DfuClientFactory(it, secrets, null) }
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

/** The base URL setting read by [ApiFactoryProvider.createApiFactory]; null when none is set. */
fun baseUrlSetting(): String? =
    (System.getProperty("dalbevio.baseUrl") ?: System.getenv("DALBEVIO_BASE_URL"))?.trimEnd('/')?.takeIf { it.isNotEmpty() }
