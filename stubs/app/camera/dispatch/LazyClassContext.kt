// Stand-in: share_plus's Share under the name DispatchThunk uses: the activity it shares from, if
// any, and the application context.
package app.camera.dispatch

class LazyClassContext(@JvmField var activity: Any?, @JvmField val context: Any?)
