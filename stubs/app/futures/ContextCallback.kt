// Stand-in name: Guava's FutureCallback as the camera video files name it.
package app.futures

typealias ContextCallback<V> = com.google.common.util.concurrent.FutureCallback<V?>
