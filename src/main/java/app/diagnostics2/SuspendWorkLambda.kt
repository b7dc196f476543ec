/*
 * Gives DiagnosticsStorage a suspending step that just calls its flush.
 */
package app.diagnostics2

internal suspend fun DiagnosticsStorage.work() {
    flush()
}
