// Stand-in: Firebase Auth's zzaf (the FirebaseUser it makes): the name of its app.
package authimpl

import auth.AccountUser

class AccountUserImpl(val appName: String) : AccountUser
