// Stands in for ktor's HttpResponse under the name the SDK's clients import (R8 moved it into
// package app.http): the public io.ktor.client.statement.HttpResponse.
package app.http

typealias HttpResponse = io.ktor.client.statement.HttpResponse
