// Stand-in name: the barcode scanner's start callbacks (the start's result, its errors) as the
// camera start names them: Kotlin one-argument functions.
package app.barcode

typealias UpdateService = (Any?) -> Unit
