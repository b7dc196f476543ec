/*
 * Pairs a response value with its expected type.
 */
package app.http

public data class HttpResponseContainer(
    val expectedType: oa.a_2,
    val response: Any
)
