// Stand-in: Tika ExternalParser's metadata extraction (a private lambda of the served jar, which
// DispatchingRunnable calls under its R8 name c): each line of the program's output that one of the
// parser's metadata patterns finds sets the pattern's key (none: the first group) to the group
// after it.
package app.tasks

import org.apache.tika.metadata.Metadata
import org.apache.tika.parser.external.ExternalParser
import java.io.InputStream

fun ExternalParser?.c(input: InputStream?, metadata: Metadata?) {
    val patterns = this?.metadataExtractionPatterns ?: return
    input?.bufferedReader(Charsets.UTF_8)?.forEachLine { line ->
        for ((pattern, key) in patterns) {
            val matcher = pattern.matcher(line)
            if (!matcher.find()) continue
            if (key != null && matcher.groupCount() >= 1) {
                metadata?.add(key, matcher.group(1))
            } else if (key == null && matcher.groupCount() >= 2) {
                metadata?.add(matcher.group(1), matcher.group(2))
            }
        }
    }
}
