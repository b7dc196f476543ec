// Stand-in name: a future that can be cancelled (Guava's ListenableFuture, served).
package app.futures

typealias CancellableFuture<T> = com.google.common.util.concurrent.ListenableFuture<T>
