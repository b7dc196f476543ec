package unnamed

import com.dalbevio.dfu.api.DfuApi
import com.dalbevio.sdk.AuthorizationSecrets
import com.dalbevio.sdk.api.AnalysisService
import com.dalbevio.sdk.api.RemoteProfileApi
import com.dalbevio.sdk.api.Uploader
import com.dalbevio.sdk.api.DalbevioApi
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.plugin
import io.ktor.http.ContentType
import io.ktor.http.Url
import java.io.IOException
import kotlinx.coroutines.launch
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import upload.UploadContext

/**
 * Implements DalbevioApi. Every client it hands out shares one HttpClient and one AuthClient, so
 * connections and token handling are common to all of them.
 */
class DfuClientFactory(
    private val baseUrl: String,
    private val secrets: AuthorizationSecrets,
    secondaryUrl: String?
) : DalbevioApi {

    private val httpClient = HttpClient(OkHttp) {
        install(ContentNegotiation) {
            // Unknown keys are ignored and input is parsed leniently. Invalid values for fields
            // with defaults fall back to those defaults, and defaults are always written. Applies
            // to JSON carrying merge-patch=true.
            json(
                Json {
                    ignoreUnknownKeys = true
                    isLenient = true
                    coerceInputValues = true
                    encodeDefaults = true
                },
                ContentType.Application.Json.withParameter("merge-patch", "true")
            )
        }
        install(HttpTimeout) {
            // Whole request 10 s, connect 5 s, gap between socket packets 10 s.
            requestTimeoutMillis = 10_000
            connectTimeoutMillis = 5_000
            socketTimeoutMillis = 10_000
        }
        install(Logging) {
            // Logs request and response lines with headers, never bodies.
            level = LogLevel.HEADERS
        }
    }.also { client ->
        // Both URLs are resolved once, before the interceptor is registered
        if (secondaryUrl != null) {
            // Registered only when secondaryUrl is given. Without it, requests keep whatever URL
            // their caller set. A request that fails on the primary host (DNS or certificate) is
            // sent once more against the fallback host.
            val primaryUrl = Url(baseUrl)
            val fallbackUrl = Url(secondaryUrl)
            client.plugin(HttpSend).intercept { builder ->
                try {
                    execute(builder)
                } catch (e: IOException) {
                    Logger2.scope.launch { FallbackDomainLogger2(Logger2.clock.now(), primaryUrl, fallbackUrl).log(this) }
                    try {
                        execute(builder.apply {
                            url { protocol = fallbackUrl.protocol; host = fallbackUrl.host; port = fallbackUrl.port }
                        })
                    } catch (failure: IOException) {
                        Logger2.scope.launch(block = FallbackDomainLogger(Logger2.clock.now(), fallbackUrl, failure))
                        throw failure
                    }
                }
            }
        }
    }

    /**
     * The token exchange uses apiKey and apiSecret, while the clients below send appId as their
     * x-appid.
     */
    private val authManager = AuthClient(
        username = secrets.apiKey,
        password = secrets.apiSecret,
        baseUrl = baseUrl,
        httpClient = httpClient
    )

    /**
     * Lets ZCloudSyncer obtain an Uploader of an activity's data file for any user ID.
     */
    private val uploaderProvider: (String, String) -> Uploader = { activityId, userId ->
        FileUploader(UploadContext(baseUrl, secrets.appId, userId, authManager::getToken, httpClient, activityId), httpClient)
    }

    override fun getDfuApi(userId: String): DfuApi {
        // A new client is built on every call. Tokens come through authManager::getToken rather
        // than a fixed value.
        return DfuApiClient(
            baseUrl = baseUrl,
            appId = secrets.appId,
            userId = userId,
            tokenSupplier = authManager::getToken,
            httpClient = httpClient,
        )
    }

    override fun getRemoteProfileApi(): RemoteProfileApi {
        return UserApiClient(
            baseUrl = baseUrl,
            appId = secrets.appId,
            tokenProvider = authManager::getToken,
            httpClient = httpClient,
        )
    }

    override fun getUploader(userId: String): Uploader {
        return FileUploader(
            uploadContext = UploadContext(
                baseUrl = baseUrl,
                apiKey = secrets.appId,
                userId = userId,
                tokenSupplier = authManager::getToken,
                httpClient = httpClient,
            ),
            httpClient
        )
    }

    override fun getAnalysisService(): AnalysisService {
        return ZCloudSyncer(
            baseUrl = baseUrl,
            appId = secrets.appId,
            activityCreator = authManager::getToken,
            httpClient = httpClient,
            uploaderProvider
        )
    }
}
