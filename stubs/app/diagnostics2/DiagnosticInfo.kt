// Amplitude's file storage under the other name the file comparator gives it.
package app.diagnostics2

typealias DiagnosticInfo = DiagnosticsStorage
