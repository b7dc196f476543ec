// Stand-in name: the barcode scanner's state callbacks (torch, zoom, codes) as LambdaDispatcher
// kinds 26 to 28 name them: Kotlin one-argument functions.
package app.barcode

typealias BarcodeListener<T> = (T) -> Any?
