package upload

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import unnamed.DataFileUrlResponse
import unnamed.MediaFileTemplateRequest
import unnamed.MediaFileTemplateResponse
import unnamed.UploadUrlInfo

/**
 * What a FileUploader needs to reach the API for one user: where to ask for upload targets and
 * with which credentials. With an [activityId] the uploads are that activity's data files;
 * without one they are the user's media files.
 */
class UploadContext(
    val baseUrl: String,
    val apiKey: String,
    val userId: String,
    val tokenSupplier: suspend () -> String,
    val httpClient: HttpClient,
    val activityId: String? = null,
) {
    /**
     * Asks the API where to PUT [fileName]: GET /rest/activity/dataFileUrl for an activity's data
     * file (which may answer that it is uploaded already), else POST /rest/user/mediaFileTemplate.
     * [attempt] (from 1) goes with the request as x-attempts.
     */
    suspend fun requestUploadTarget(fileName: String, attempt: Int): UploadUrlInfo {
        if (activityId != null) {
            val response = httpClient.get("$baseUrl/rest/activity/dataFileUrl") {
                headers(attempt)
                parameter("activityId", activityId)
                parameter("name", fileName)
            }
            check(response)
            val target = response.body<DataFileUrlResponse>()
            return UploadUrlInfo(target.putUrl.orEmpty(), fileName, target.uploaded)
        }
        val response = httpClient.post("$baseUrl/rest/user/mediaFileTemplate") {
            headers(attempt)
            contentType(ContentType.Application.Json)
            setBody(MediaFileTemplateRequest(fileName))
        }
        check(response)
        val template = response.body<MediaFileTemplateResponse>()
        return UploadUrlInfo(template.url, template.key, false)
    }

    private suspend fun io.ktor.client.request.HttpRequestBuilder.headers(attempt: Int) {
        bearerAuth(tokenSupplier())
        header("x-appid", apiKey)
        header("x-userid", userId)
        header("x-attempts", attempt.toString())
    }

    private suspend fun check(response: HttpResponse) {
        if (!response.status.isSuccess()) {
            throw RuntimeException("Upload target request failed with HTTP ${response.status.value}: ${response.body<String>()}")
        }
    }
}
