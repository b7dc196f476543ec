// ktor's StringValues.forEach under the R8 name d that app.headers.ValuesBuilder calls.
package app.headers

import io.ktor.util.StringValues

fun StringValues.d(body: (String, List<String>) -> Unit) = forEach(body)
