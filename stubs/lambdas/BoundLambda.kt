// Stand-in: kotlin-reflect's merged lambdas bound to one receiver under the name a caller gives them:
// the app's own merged lambda app.threading.DispatchFunction0 (its kind 21 reads JvmBuiltIns'
// settings once).
package lambdas

internal typealias BoundLambda = app.threading.DispatchFunction0
