// Stands in for ktor's HttpCallValidatorConfig under the name the response validation uses (the
// jar's own keeps these members internal): whether any non-2xx status fails the call
// (strictMode, ktor's expectSuccess) and the validators each response goes through.
package app.http

import io.ktor.client.statement.HttpResponse

class UpdateService {
    var strictMode: Boolean = true

    val responseValidators: MutableList<suspend (HttpResponse) -> Unit> = mutableListOf()
}
