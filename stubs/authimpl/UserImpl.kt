// Stand-in: Firebase Auth's FirebaseUser implementation: the app it belongs to.
package authimpl

class UserImpl(val appName: String)
