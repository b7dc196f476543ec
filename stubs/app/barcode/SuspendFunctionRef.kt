// Stand-in name: the barcode scanner's callbacks (errors, torch and zoom states) as the scanner
// files name them: Kotlin one-argument functions.
package app.barcode

typealias SuspendFunctionRef = (Any?) -> Any?
