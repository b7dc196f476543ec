// Stand-in name: the surface update future of CameraX video (a ListenableFuture).
package app.concurrent

typealias CallbackFuture = com.google.common.util.concurrent.ListenableFuture<Void?>
