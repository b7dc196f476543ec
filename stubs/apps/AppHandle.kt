// Stand-in name: Firebase's FirebaseApp, which stands as core.AppHandle.
package apps

typealias AppHandle = core.AppHandle
