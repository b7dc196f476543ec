// Stand-in: Firebase Auth's FirebaseUser.
package auth

interface AccountUser
