// Stand-in: ktor client's logger.
package plugins

import io.ktor.util.logging.KtorSimpleLogger

object ClientLogging {
    @JvmField
    val logger = KtorSimpleLogger("io.ktor.client.HttpClient")
}
