// Stand-in name: CameraX's Observable.Observer, which stands as app.camera.DataObserver.
package cameraimpl

typealias DataObserver = app.camera.DataObserver<Any?>
