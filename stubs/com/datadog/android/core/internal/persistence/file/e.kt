// Stand-in: Datadog's file extensions under their R8 name, each catching a SecurityException (logged,
// then false or null): c = exists, e = the files of a directory, g = the text of a file.
package com.datadog.android.core.internal.persistence.file

import com.datadog.android.api.InternalLogger
import java.io.File
import java.nio.charset.Charset

object e {
    private fun <T> safe(file: File, logger: InternalLogger, fallback: T, block: () -> T): T = try {
        block()
    } catch (error: SecurityException) {
        logger.log(InternalLogger.Level.ERROR, listOf(InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY), { "Security exception was thrown for file ${file.path}" }, error)
        fallback
    }

    @JvmStatic
    fun c(file: File, logger: InternalLogger): Boolean = safe(file, logger, false) { file.exists() }

    @JvmStatic
    fun e(file: File, logger: InternalLogger): Array<File>? = safe(file, logger, null) { file.listFiles() }

    @JvmStatic
    fun g(file: File, charset: Charset, logger: InternalLogger): String? =
        safe(file, logger, null) { if (file.exists() && file.canRead()) file.readText(charset) else null }
}
