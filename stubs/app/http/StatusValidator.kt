// Stands in for ktor's default response validation (the lambda addDefaultResponseValidation adds,
// not reachable by name in the jar): a redirect, client error or server error status throws
// ktor's exception for it with the response's text.
package app.http

import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText

class StatusValidator(private val arity: Int, private val completion: Any?) : suspend (HttpResponse) -> Unit {
    override suspend fun invoke(response: HttpResponse) {
        when (response.status.value) {
            in 300..399 -> throw RedirectResponseException(response, response.bodyAsText())
            in 400..499 -> throw ClientRequestException(response, response.bodyAsText())
            in 500..599 -> throw ServerResponseException(response, response.bodyAsText())
        }
    }
}
